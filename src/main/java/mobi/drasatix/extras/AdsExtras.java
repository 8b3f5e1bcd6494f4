package mobi.drasatix.extras;

import android.app.Activity;

import mobi.drasatix.log.AdsLog;

/**
 * The SDK's start for a screen. The ad server that would pick banners for MopubActivity and
 * ChartboostActivity is not rebuilt, so the start is only logged.
 */
public class AdsExtras {

    public static void bootstrap(Activity activity) {
        AdsLog.d("AdsExtras", "bootstrap " + activity.getClass().getName());
    }
}
