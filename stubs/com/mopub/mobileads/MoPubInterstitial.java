package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub ad SDK's interstitial, which is not rebuilt: it has no ads, so every load
 * is answered with NO_FILL and it is never ready.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial ad);

        void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial ad);

        void onInterstitialClicked(MoPubInterstitial ad);

        void onInterstitialDismissed(MoPubInterstitial ad);
    }

    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null)
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
