package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK, which is not rebuilt: it has no ads, so every show is
 * answered with a load failure and nothing is ever cached.
 */
public class Chartboost {

	private static Chartboost shared;
	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		if (shared == null)
			shared = new Chartboost();
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void startSession() {
	}

	public void showInterstitial() {
		if (delegate != null)
			delegate.didFailToLoadInterstitial("Default");
	}

	public void showMoreApps() {
		if (delegate != null)
			delegate.didFailToLoadMoreApps();
	}

	public boolean hasCachedInterstitial() {
		return false;
	}

	public boolean hasCachedMoreApps() {
		return false;
	}

	public boolean onBackPressed() {
		return false;
	}

	public void cacheInterstitial() {
	}

	public void cacheInterstitial(String location) {
	}

	public void cacheMoreApps() {
	}
}
