/*
 * Callbacks an ad listener implements; the Chartboost stub here only ever calls
 * didFailToLoadInterstitial and didFailToLoadMoreApps.
 */
package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's callbacks (see Chartboost). */
public abstract class ChartboostDelegate {

	public abstract boolean shouldDisplayInterstitial(String location);

	public abstract boolean shouldRequestInterstitial(String location);

	public abstract boolean shouldRequestInterstitialsInFirstSession();

	public abstract void didCacheInterstitial(String location);

	public abstract void didFailToLoadInterstitial(String location);

	public abstract void didDismissInterstitial(String location);

	public abstract void didCloseInterstitial(String location);

	public abstract void didClickInterstitial(String location);

	public abstract void didShowInterstitial(String location);

	public abstract boolean shouldDisplayLoadingViewForMoreApps();

	public abstract boolean shouldRequestMoreApps();

	public abstract boolean shouldDisplayMoreApps();

	public abstract void didFailToLoadMoreApps();

	public abstract void didCacheMoreApps();

	public abstract void didDismissMoreApps();

	public abstract void didCloseMoreApps();

	public abstract void didClickMoreApps();

	public abstract void didShowMoreApps();

	public void didFailToLoadUrl(String url) {
	}
}
