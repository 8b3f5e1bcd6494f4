/*
 * Robolectric tests that each ad screen, launched through its static start(), keeps the app's
 * task, finishes after its ad fails to load, and writes the expected "Ads history" lines for its
 * banner id. Each test calls start() first and then open(), which builds the activity from the
 * intent start() recorded and collects that banner's log lines in log order.
 */
package mobi.drasatix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.drasatix.sdk.chartboost.ChartboostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the screen that start() asked for and returns the history lines of its banner. */
	private List<String> open(Class<? extends Activity> screen, String bannerLocalId, boolean finishesAtOnce) {
		// This takes the intent that start() recorded on the shadow application, so start() must
		// run before open(); otherwise it is null and the next line throws.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals("the app's task, and its game, must survive the ad", 0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// The MoPub screens are still open right after setup. Running the main looper for one
		// second lets their delayed finish happen, so that delay must be at most a second.
		if (!finishesAtOnce) {
			assertFalse(activity.isFinishing());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(activity.isFinishing());
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads history"))
			if (item.msg.startsWith(bannerLocalId + " "))
				lines.add(item.msg);
		return lines;
	}

	@Test
	public void mopubBannerRecordsFailureAndFinishes() {
		MopubActivity.start(app, "unit", MopubActivity.Mode.Standard, "banner-1", "42", null);
		assertEquals("[banner-1 sdk mopub. onBannerFailed NO_FILL, banner-1 client close mopub failed]",
				open(MopubActivity.class, "banner-1", false).toString());
	}

	@Test
	public void mopubInterstitialRecordsFailureAndFinishes() {
		MopubActivity.start(app, "unit", MopubActivity.Mode.Fullscreen, "banner-2", "42", null);
		assertEquals("[banner-2 sdk mopub. onInterstitialFailed NO_FILL, banner-2 client close mopub failed]",
				open(MopubActivity.class, "banner-2", false).toString());
	}

	@Test
	public void chartboostRecordsFailureAndFinishes() {
		ChartboostActivity.start(app, "app", "signature", "banner-3", "42", null);
		// Chartboost finishes during setup and logs only the load failure, with no client close
		// line, unlike the two MoPub modes.
		assertEquals("[banner-3 sdk Chartboost. didFailToLoadInterstitial Default]",
				open(ChartboostActivity.class, "banner-3", true).toString());
	}
}
