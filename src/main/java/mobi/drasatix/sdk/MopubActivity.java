/*
 * Shows one MoPub ad in its own activity. start packs the ad unit, the mode ordinal and the banner
 * ids into an intent. onCreate reads them back and adds a full-screen clickable background. In
 * Standard mode it loads a 50dp banner into that background; in Fullscreen mode it loads an
 * interstitial and shows it once it is ready. Each listener callback writes to Ads history and
 * AdsLog. A click sends sendClick, and a failure, dismissal or background tap sends sendClose;
 * each then calls waitAndFinish. onDestroy releases whichever ad object was made.
 */
package mobi.drasatix.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import mobi.drasatix.Ads;
import mobi.drasatix.log.AdsLog;
import mobi.drasatix.utils.DeviceUtils;

public class MopubActivity extends SdkActivity {

    /**
     * Extra keys that start writes and onCreate reads; the mode is stored as an int ordinal, not
     * as the enum.
     */
    public static final String Param_AdUnitId = "mobi.drasatix.sdk.MopubActivity.Param_AdUnitId";
    public static final String Param_Mode = "mobi.drasatix.sdk.MopubActivity.Param_Mode";

    /**
     * The constant order is part of the intent format: Standard is 0 and Fullscreen is 1, so
     * reordering changes what a stored int means.
     */
    public enum Mode {
        Standard,
        Fullscreen;
    }

    private String adUnitId = null;
    private Mode mode = null;
    /**
     * Only one of adView and interstitial is created, depending on the mode.
     */
    private MoPubView adView;
    private MoPubInterstitial interstitial;
    /**
     * Both a load and a failure end in a report: a load calls onBannerShow, a failure calls
     * sendClose then finishes, and a click calls sendClick then finishes. Expand and collapse are
     * only logged.
     */
    protected MoPubView.BannerAdListener bannerAdListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerLoaded(MoPubView banner) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onBannerLoaded");
            AdsLog.d("Mopub activity", "onBannerLoaded");
            onBannerShow();
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onBannerFailed",
                    errorCode.name());
            AdsLog.d("Mopub activity", "onBannerFailed");
            sendClose("mopub failed");
            waitAndFinish();
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onBannerExpanded");
            AdsLog.d("Mopub activity", "onBannerExpanded");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onBannerCollapsed");
            AdsLog.d("Mopub activity", "onBannerCollapsed");
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onBannerClicked");
            AdsLog.d("Mopub activity", "onBannerClicked");
            sendClick();
            waitAndFinish();
        }
    };

    protected MoPubInterstitial.InterstitialAdListener interstitialAdListener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialShown(MoPubInterstitial ad) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onInterstitialShown");
            AdsLog.d("Mopub activity", "onInterstitialShown");
            // onBannerShow is the shared "ad visible" report for both banner and interstitial.
            onBannerShow();
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial ad) {
            // The interstitial is shown as soon as it loads; if MoPub says it is not ready, the ad
            // is reported closed and the activity finishes.
            if (interstitial.isReady()){
                interstitial.show();
            } else {
                Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                        "mopub. onInterstitialLoaded. not ready");
                AdsLog.d("Mopub activity", " onInterstitialLoaded. not ready");
                sendClose("mopub  onInterstitialLoaded. not ready");
                waitAndFinish();
            }
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onInterstitialFailed",
                    errorCode.name());
            AdsLog.d("Mopub activity", "onInterstitialFailed");
            sendClose("mopub failed");
            waitAndFinish();
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial ad) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onInterstitialDismissed");
            AdsLog.d("Mopub activity", "onInterstitialDismissed");
            sendClose("mopub Interstitial closed");
            waitAndFinish();
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial ad) {
            Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                    "mopub. onInterstitialClicked");
            AdsLog.d("Mopub activity", "onInterstitialClicked");
            sendClick();
            waitAndFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        adUnitId = getIntent().getStringExtra(Param_AdUnitId);
        // A missing extra gives 0, which is Standard. An int outside 0..1 throws
        // ArrayIndexOutOfBoundsException here.
        mode = Mode.values()[getIntent().getIntExtra(Param_Mode, 0)];

        // The background fills the screen and takes taps, so a tap anywhere outside the ad closes
        // it; its vertical layout puts the banner at the top.
        LinearLayout backgroundView = new LinearLayout(this);
        backgroundView.setOrientation(LinearLayout.VERTICAL);
        backgroundView.setClickable(true);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Ads.getHistory().addBannerAction(bannerLocalId, "sdk",
                        "mopub. backgound click");
                sendClose("background click");
                waitAndFinish();
            }
        });

        this.addContentView(backgroundView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
        );


        if (mode == Mode.Standard){
            adView = new MoPubView(this);
            // The banner is as wide as the screen and 50dp tall, converted to pixels for this
            // device.
            adView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)DeviceUtils.dpToPx(this, 50)
            ));

            backgroundView.addView(adView);
            adView.setAdUnitId(adUnitId);
            adView.setBannerAdListener(bannerAdListener);
            adView.loadAd();
        } else  if (mode == Mode.Fullscreen){
            // The interstitial is not added to the layout; MoPub shows it itself once show() is
            // called.
            interstitial = new MoPubInterstitial(this, adUnitId);
            interstitial.setInterstitialAdListener(interstitialAdListener);
            interstitial.load();
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null checks are needed because only the ad object for the chosen mode exists.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (interstitial != null){
            interstitial.destroy();
            interstitial = null;
        }
    }

    public static void start(Context context, String adUnitId, Mode mode, String bannerLocalId, String bannerId, String clickUrl){
        Intent intent = new Intent(context, MopubActivity.class);
        intent.putExtra(MopubActivity.Param_AdUnitId, adUnitId);
        // onCreate reads the mode back as an int ordinal
        intent.putExtra(MopubActivity.Param_Mode, mode != null ? mode.ordinal() : 0);

        // These three extras use plain string keys, not the constants above.
        intent.putExtra("Param_BannerLocalId", bannerLocalId);
        intent.putExtra("Param_BannerId", bannerId);
        intent.putExtra("Param_ClickUrl", clickUrl);

        // NEW_TASK lets a non-activity context start this. The existing task is kept, so the
        // app's screens are still there when the ad closes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If an instance is already in the task, the activities above it are cleared; with the
        // default launch mode it is recreated with this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
