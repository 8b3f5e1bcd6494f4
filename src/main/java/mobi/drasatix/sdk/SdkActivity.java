/*
 * Subclasses call onCreate first, which loads the banner ids and click URL from the intent, then
 * report through onBannerShow, sendClick and sendClose. Each report adds a "client" line to the
 * shared Ads history. waitAndFinish closes the screen after a short pause.
 */
package mobi.drasatix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import mobi.drasatix.Ads;

/**
 * Base of the SDK's ad screens: reads the banner extras that each start() writes and records what
 * happens to the banner in the Ads history.
 */
public abstract class SdkActivity extends Activity {

    private static final long FINISH_DELAY_MS = 300;

    protected String bannerLocalId;
    protected String bannerId;
    protected String clickUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras are null when the starter left them out, and each report then records null.
        bannerLocalId = getIntent().getStringExtra("Param_BannerLocalId");
        bannerId = getIntent().getStringExtra("Param_BannerId");
        clickUrl = getIntent().getStringExtra("Param_ClickUrl");
    }

    protected void onBannerShow() {
        Ads.getHistory().addBannerAction(bannerLocalId, "client", "show", bannerId);
    }

    protected void sendClose(String reason) {
        Ads.getHistory().addBannerAction(bannerLocalId, "client", "close", reason);
    }

    protected void sendClick() {
        Ads.getHistory().addBannerAction(bannerLocalId, "client", "click", bannerId);
        // With no click URL the click is only recorded, and no browser is opened.
        if (clickUrl != null)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
    }

    protected void waitAndFinish() {
        // Posting to the main looper lets finish run on the UI thread 300 ms later, whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, FINISH_DELAY_MS);
    }
}
