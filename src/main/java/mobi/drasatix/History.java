package mobi.drasatix;

import android.text.TextUtils;

import mobi.drasatix.log.AdsLog;

/**
 * What happened to each banner, one line an action. The ad server that would collect it is not
 * rebuilt, so the lines go to the log.
 */
public class History {

    public void addBannerAction(String bannerLocalId, String source, String... details) {
        AdsLog.d("Ads history", bannerLocalId + " " + source + " " + TextUtils.join(" ", details));
    }
}
