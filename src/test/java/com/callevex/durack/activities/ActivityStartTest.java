/*
 * Tests the start screen. launch opens it from the launcher intent the manifest gives and waits
 * for the card bitmaps. It then runs the tasks those post to the UI thread. The tests check card
 * sizes, the menu items and the intents they send, and the options menu and Back. They also check
 * toasts for push messages and the analytics log lines at start and stop.
 */
package com.callevex.durack.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.callevex.durack.Card;
import com.callevex.durack.CardDrawer;
import com.callevex.durack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * A 1280 by 720 dp landscape screen at mdpi, where one dp is one pixel, fixes the card sizes
 * asserted below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ActivityStartTest {

	/** Starts the activity that the manifest names for MAIN/LAUNCHER, as a launcher does. */
	static ActivityController<ActivityStart> launch(Intent extras) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The package manager resolves the MAIN/LAUNCHER activity, and the assertion checks that
		// it is ActivityStart.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ActivityStart.class.getName(), intent.getComponent().getClassName());
		intent.putExtras(extras);
		ActivityController<ActivityStart> controller = Robolectric.buildActivity(ActivityStart.class, intent).setup();
		ActivityStart start = controller.get();
		// get() blocks until the background drawing is done. Idling the main looper then runs what
		// it queued on the UI thread.
		start.prepareCardsTask.get();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static Typeface font(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "fonts/Hagin_Caps_Medium.ttf");
	}

	@Test
	public void launcherBuildsCardsThenOpensEachScreen() throws Exception {
		ActivityStart start = launch(new Intent()).get();

		assertEquals(View.GONE, start.llLauncher.getVisibility());
		assertNotNull(ActivityMain.cardDrawer);
		// One step per bitmap, 37 in all, so the bar ends full.
		assertEquals(CardDrawer.BITMAP_COUNT, start.progress.getProgress());
		assertEquals(134, Card.CARD_WIDTH);
		assertEquals(187, Card.CARD_HEIGHT);
		TextView newGame = start.findViewById(R.id.tvMainNewGame);
		assertEquals(font(start), newGame.getTypeface());

		newGame.performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees the next
		// tap's intent.
		Intent game = shadowOf(start.getApplication()).getNextStartedActivity();
		assertEquals(ActivityMain.class.getName(), game.getComponent().getClassName());
		// -1 as the default makes a missing mode extra fail the check.
		assertEquals(0, game.getIntExtra(ActivityMain.EXTRA_MODE, -1));

		start.findViewById(R.id.tvMainPlayWithFriends).performClick();
		game = shadowOf(start.getApplication()).getNextStartedActivity();
		assertEquals(ActivityMain.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra(ActivityMain.EXTRA_MODE, -1));

		start.findViewById(R.id.tvMainRules).performClick();
		Intent help = shadowOf(start.getApplication()).getNextStartedActivity();
		assertEquals(ActivityHelp.class.getName(), help.getComponent().getClassName());
	}

	@Test
	public void moreAppsAndBackGoThroughChartboostThenFinish() throws Exception {
		ActivityStart start = launch(new Intent()).get();
		RoboMenu menu = new RoboMenu(start);
		start.onCreateOptionsMenu(menu);
		assertEquals("More apps", menu.findItem(R.id.menu_more_apps).getTitle().toString());
		// true means the activity handled the More apps item itself.
		assertTrue(start.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more_apps)));

		start.onBackPressed();
		assertTrue(start.isFinishing());
	}

	@Test
	public void pushEventsAreShown() throws Exception {
		// The extra rides on the launch intent, so the toast is shown during launch.
		ActivityController<ActivityStart> controller = launch(new Intent().putExtra("PUSH_RECEIVE_EVENT", "welcome"));
		assertEquals("push message is welcome", ShadowToast.getTextOfLatestToast());

		controller.get().sendBroadcast(new Intent("com.callevex.durack.action.PUSH_MESSAGE_RECEIVE")
				.putExtra("pw_data_json_string", "hi"));
		// Idling delivers the broadcast to the registered receiver, which shows the toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("push message is hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() throws Exception {
		ActivityController<ActivityStart> controller = launch(new Intent());
		// Pausing and stopping should end the analytics session begun on start.
		controller.pause().stop();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			log.append(item.msg).append('\n');
		// Exactly two lines are expected, start before end, each naming ActivityStart.
		assertEquals("session start: " + ActivityStart.class.getName() + "\nsession end: "
				+ ActivityStart.class.getName() + "\n", log.toString());
	}
}
