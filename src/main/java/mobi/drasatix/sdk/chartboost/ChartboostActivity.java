/*
 * Launches a Chartboost interstitial in its own activity and finishes it when the ad ends. start
 * packs the app id, the signature, the banner ids and a click URL into an Intent. onCreate reads
 * the id and signature back, gives them with the delegate to the shared Chartboost object, starts
 * a session and asks for an interstitial. The delegate logs each show, failure, dismiss and close
 * to the Ads history and finishes on failure, dismiss and close. A click instead calls sendClick
 * and waitAndFinish. onStart, onStop and onDestroy are passed on to the same Chartboost object.
 */
package mobi.drasatix.sdk.chartboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import mobi.drasatix.Ads;
import mobi.drasatix.log.AdsLog;
import mobi.drasatix.sdk.SdkActivity;

public class ChartboostActivity extends SdkActivity {

	/**
	 * Extra keys written by start and read back in onCreate; both sides must use the same
	 * constant.
	 */
	public static final String Param_ChartboostAppId = "Param_ChartboostAppId";
	public static final String Param_ChartboostAppSignature = "Param_ChartboostAppSignature";

	/**
	 * Set in onCreate; onStart, onStop and onDestroy dereference it, so they depend on onCreate
	 * having run first.
	 */
	private Chartboost chartboost;

	/**
	 * The delegate refuses every more-apps request and display (false) but allows interstitials at
	 * any location, including in the first session.
	 */
	protected ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestMoreApps() {
			return false;
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return false;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return false;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		@Override
		public void didShowMoreApps() {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didShowMoreApps");
			// onBannerShow is called only from the two show callbacks, so an ad that fails to load
			// reports no show.
			onBannerShow();
			AdsLog.d("AdsChartboost", "didShowMoreApps");
		}

		@Override
		public void didShowInterstitial(String location) {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didShowInterstitial " + location);
			onBannerShow();
			AdsLog.d("AdsChartboost", "didShowInterstitial");
		}

		@Override
		public void didFailToLoadMoreApps() {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didFailToLoadMoreApps");
			AdsLog.d("AdsChartboost", "didFailToLoadMoreApps");
			// Failing to load finishes the activity at once; no retry is made.
			finish();
		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didFailToLoadInterstitial " + location);
			AdsLog.d("AdsChartboost", "didFailToLoadInterstitial");
			finish();
		}

		@Override
		public void didDismissMoreApps() {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didDismissMoreApps");
			AdsLog.d("AdsChartboost", "didDismissMoreApps");
			finish();
		}

		@Override
		public void didDismissInterstitial(String location) {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didDismissInterstitial " + location);
			AdsLog.d("AdsChartboost", "didDismissInterstitial");
			finish();
		}

		@Override
		public void didCloseMoreApps() {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didCloseMoreApps");
			AdsLog.d("AdsChartboost", "didCloseMoreApps");
			finish();
		}

		@Override
		public void didCloseInterstitial(String location) {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didCloseInterstitial " + location);
			AdsLog.d("AdsChartboost", "didCloseInterstitial");
			finish();
		}

		@Override
		public void didClickMoreApps() {
			Ads.getHistory().addBannerAction(bannerLocalId, "sdk", "Chartboost. didClickMoreApps");
			AdsLog.d("AdsChartboost", "didClickMoreApps");
			// A click reports through sendClick and then calls waitAndFinish rather than finish,
			// unlike the close and dismiss paths.
			sendClick();
			waitAndFinish();
		}

		@Override
		public void didClickInterstitial(String location) {
			AdsLog.d("AdsChartboost", "didClickInterstitial");
			sendClick();
			waitAndFinish();
		}

		@Override
		public void didCacheMoreApps() {
		}

		@Override
		public void didCacheInterstitial(String location) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chartboost = Chartboost.sharedChartboost();
		String chartboostAppId = getIntent().getStringExtra(Param_ChartboostAppId);
		String chartboostAppSignature = getIntent().getStringExtra(Param_ChartboostAppSignature);
		AdsLog.d("AdsChartboost", "onCreate");
		// The delegate must be registered here before startSession and showInterstitial, because
		// it receives the callbacks for that request.
		chartboost.onCreate(this, chartboostAppId, chartboostAppSignature, chartboostDelegate);
		chartboost.startSession();
		chartboost.showInterstitial();
	}

	@Override
	protected void onStart() {
		super.onStart();
		chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		chartboost.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		chartboost.onDestroy(this);
	}

	public static void start(Context context, String chartboostAppId, String chartboostAppSignature,
			String bannerLocalId, String bannerId, String clickUrl) {
		// The context may be any Context, not only an Activity.
		Intent intent = new Intent(context, ChartboostActivity.class);
		intent.putExtra(Param_ChartboostAppId, chartboostAppId);
		intent.putExtra(Param_ChartboostAppSignature, chartboostAppSignature);
		intent.putExtra("Param_BannerLocalId", bannerLocalId);
		intent.putExtra("Param_BannerId", bannerId);
		intent.putExtra("Param_ClickUrl", clickUrl);
		// the app's task is kept, so its screens are still there when the ad closes
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// CLEAR_TOP makes an existing instance of this activity in the task clear the activities
		// above it instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}
