/*
 * Base activity that wires optional ad, analytics and push libraries into a screen. Each library
 * runs only if its constants are non-empty and, once InitAds has run, its bit is set in the flags
 * argument. InitAds sets the chartBoost and moPubView fields; the lifecycle and helper methods
 * check those fields and do nothing for Chartboost or MoPub until it has run. The lifecycle
 * overrides start and stop Flurry sessions, pass events on to Chartboost and destroy the banner.
 * Push receivers are registered on resume and unregistered on pause. Back handling lets Chartboost
 * take the press first, then shows a cached more-apps page once before exit. Push events arriving
 * in intents and broadcasts become toasts.
 */
package myutils.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.MoPubView;

import mobi.drasatix.extras.AdsExtras;

import myutils.Logger;

public class MyAdActivity extends Activity {

	// ArellePush values
	public static	final String		PUSHW_APP_ID					= "YOUR_PUSHW_APP_ID";
	public static	final String		PUSHW_SENDER_ID				= "YOUR_PUSHW_SENDER_ID";
	
	// Flurry Analytics values
	public static 	final String		FLURRY_ID 					= "YOUR_FLURRY_API_KEY";
	
	// Chartboost values
	public static 	final String		CB_APP_ID 					= "";
	public static 	final String		CB_APP_SIGN 				= "";
	
	// MoPub values
	public static 	final String		MOPUB_ID 					= "";
	public	static	final boolean		AD_ENABLED					= true;
	
	// Library flags for InitAds
	public static final int FLAG_MOPUB = 1;
	public static final int FLAG_CB = 2;
	public static final int FLAG_FLURRY = 4;
	public static final int FLAG_PUSHW = 8;
	public static final int FLAG_ADS_EXTRAS = 16;
	public static final int FLAG_ALL = 0xffff;
	
	private static 	final String 		TAG 						= "MyAdActivity";
	
	// Flags for enable/disable each library
	private boolean MOPUD_ENABLED = !MOPUB_ID.isEmpty();
	private boolean CB_ENABLED = !CB_APP_ID.isEmpty() && !CB_APP_SIGN.isEmpty();
	private boolean FLURRY_ENABLED = !FLURRY_ID.isEmpty();
	private boolean PUSHW_ENABLED = !PUSHW_APP_ID.isEmpty() && !PUSHW_SENDER_ID.isEmpty();
	private boolean ADS_EXTRAS = true;
	
	protected Chartboost chartBoost = null;
	private MoPubView moPubView = null;
	/**
	 * firstStart limits FirstStartAd to one run per activity instance; moreAppAtExitShown limits
	 * the exit more-apps page to one showing.
	 */
	private boolean firstStart = true;
	private boolean moreAppAtExitShown = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		

	}





	/**
	 * Example: turnedLibsFlags = FLAG_CB | FLAG_FLURRY = 6. 6 & 1 is 0, so MoPub is off. 6 & 2 = 2
	 * and 6 & 4 = 4, so Chartboost and Flurry stay on if their constants allow. Push and extras
	 * are off. Pass a view id only after the layout is set, because findViewById needs it.
	 */
	protected void InitAds( final int moPubViewId, final ChartboostDelegate cbDelegate, final int turnedLibsFlags){
		// Turn On-Off Libraries by flags and default enable configuration
		MOPUD_ENABLED = MOPUD_ENABLED && 0 != (turnedLibsFlags & FLAG_MOPUB);
		CB_ENABLED = CB_ENABLED && 0 != (turnedLibsFlags & FLAG_CB);
		FLURRY_ENABLED = FLURRY_ENABLED && 0 != (turnedLibsFlags & FLAG_FLURRY);
		PUSHW_ENABLED = PUSHW_ENABLED && 0 != (turnedLibsFlags & FLAG_PUSHW);
		ADS_EXTRAS = ADS_EXTRAS && 0 != (turnedLibsFlags & FLAG_ADS_EXTRAS);
		
		// MoPub
		if(MOPUD_ENABLED){
			// An id of 0 creates a detached MoPubView, which AddBanerToView places later; any
			// other id must name a MoPubView in the current layout.
			if(moPubViewId == 0)
				moPubView = new MoPubView(this);
			else
				moPubView = (MoPubView) findViewById(moPubViewId);
			moPubView.setAdUnitId(MOPUB_ID);
			moPubView.loadAd();
		}

		// ChartBoost
		if(CB_ENABLED){
			chartBoost = Chartboost.sharedChartboost();
			// startSession is not called here; onStart calls it. If InitAds runs after onStart,
			// the session waits until the next onStart.
			chartBoost.onCreate(this, CB_APP_ID, CB_APP_SIGN, cbDelegate);
		}
		
		// Ads extras
		if(ADS_EXTRAS){
			AdsExtras.bootstrap(this);
		}
		
		// Arelle Push
		if(PUSHW_ENABLED){
			registerReceivers();
			
			PushManager pushManager = new PushManager(this, PUSHW_APP_ID, PUSHW_SENDER_ID);
				 
			// Start push manager
			pushManager.onStartup(this);
	
			// Check if this activity is starting from push notification
			checkMessage(getIntent());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(chartBoost != null)
			chartBoost.onDestroy( this);
		if(moPubView != null)
			moPubView.destroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
		
		// Before InitAds runs, this flag reflects only the constants, not the flags argument.
		if(PUSHW_ENABLED)
			unregisterReceivers();
	}


	@Override
	protected void onResume() {
		super.onResume();

		if(PUSHW_ENABLED)
			registerReceivers();
	}


	/**
	 * Later calls do nothing. It also caches the more-apps page so that _Back can find it through
	 * hasCachedMoreApps.
	 */
	protected void FirstStartAd(){
		if(firstStart){
			firstStart = false;
			if(chartBoost != null){
				chartBoost.showInterstitial();
				chartBoost.cacheMoreApps();
			}
		}
	}


	@Override
	protected void onStart() {
		super.onStart();

		if(FLURRY_ENABLED)
			FlurryAgent.onStartSession( this, MyAdActivity.FLURRY_ID);
		
		if(chartBoost != null){			
			chartBoost.onStart(this);

			// startSession is called on every onStart, not only the first one.
			chartBoost.startSession();
		}
	}


	@Override
	protected void onStop() {
		super.onStop();

		if(FLURRY_ENABLED)
			FlurryAgent.onEndSession(this);

		if(chartBoost != null)
			chartBoost.onStop(this);
	}


	@Override
	public void onBackPressed() {
		if(!_Back())
			super.onBackPressed();
	}


	protected boolean _BackCB(){
		if(chartBoost != null){
			return chartBoost.onBackPressed();
		}else
			return false;
	}


	/**
	 * Chartboost's own back handling goes first. Otherwise the first press while a more-apps page
	 * is cached shows that page and is consumed. Every later press returns false, so the caller
	 * exits.
	 */
	protected boolean _Back(){
		if(_BackCB())
			return true;

		if(!moreAppAtExitShown){
			if(chartBoost != null && chartBoost.hasCachedMoreApps()){
				moreAppAtExitShown = true;
				MoreApp( null);
				return true;
			}
		}
		return false;
	}


	/**
	 * Used as a click handler; when nothing takes the press it calls finish directly, not
	 * super.onBackPressed.
	 */
	public void Exit(View v){
		if(!_Back())
			finish();
	}


	public void Back(View v){
		onBackPressed();
	}


	public void MoreApp(View v){
		if(chartBoost != null){
			chartBoost.showMoreApps();
			// Caching right after showing prepares the next page, which _Back checks through
			// hasCachedMoreApps.
			chartBoost.cacheMoreApps();
		}
	}


	public void MoreApps(View v){
		MoreApp(v);
	}


	/**
	 * Shows only an interstitial that is already cached, then always asks for a new one. The first
	 * call may therefore show nothing and only fill the cache.
	 */
	public void ShowInterstatial(){
		if(chartBoost != null){
			if(chartBoost.hasCachedInterstitial())
				chartBoost.showInterstitial();
			chartBoost.cacheInterstitial();
		}
	}

	public void AddBanerToView(ViewGroup adview){
		try {
			if(adview == null){
				Logger.E(TAG, "AdView layout not found!");
			}else{
				if(moPubView != null){
					// A view can have only one parent, so the banner is taken out of its current
					// container first; this lets the same MoPubView move between screens.
					ViewGroup adContainer = (ViewGroup)moPubView.getParent();
					if(adContainer != null){
						adContainer.removeView(moPubView);
					}
					adview.addView(moPubView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
				}
			}
		} catch (Exception e) {
			// Any exception while moving the banner is logged and not rethrown.
			Logger.OnCatchException(TAG, e);
		}
	}


	public void AddBanerToView(View parent, int adviewId){
		// The cast throws if the id names a view that is not a ViewGroup; a null lookup is logged
		// by the ViewGroup overload.
		ViewGroup adview = (ViewGroup) parent.findViewById(adviewId);
		AddBanerToView(adview);
	}


	public void AddBanerToView(int adviewId){
		ViewGroup adview = (ViewGroup) findViewById(adviewId);
		AddBanerToView(adview);
	}


	public View Inflate(int layoutId){
		LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With a null root, the layout params of the inflated root are not applied against any
		// parent.
		return inflater.inflate(layoutId, null);
	}

	
	public void registerReceivers() {
		// A second call (InitAds, then onResume) replaces the first registration.
		unregisterReceivers();
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

		registerReceiver(mReceiver, intentFilter);

		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered. The catches let this run
	 * before any registration, as registerReceivers does.
	 */
	public void unregisterReceivers() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
		}
	}

	// Registration receiver
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};

	/**
	 * Only the first extra found, in this order, is shown. resetIntentValues then clears it from
	 * getIntent(), not from the argument, so checking getIntent() again shows nothing.
	 */
	private void checkMessage(Intent intent) {
		if(intent == null) return;
		if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
			showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
		} else if (intent.hasExtra("REGISTER_EVENT")) {
			showMessage("register");
		} else if (intent.hasExtra("UNREGISTER_EVENT")) {
			showMessage("unregister");
		} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
			showMessage("register error");
		} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			showMessage("unregister error");
		}
		
		resetIntentValues();
	}

	private void resetIntentValues() {
		Intent mainAppIntent = getIntent();

		// Removes only the first extra present, checked in the same order as checkMessage.
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		setIntent(mainAppIntent);
	}

	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			// "pw_data_json_string" holds the JSON payload of the push notification.
			showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
		}
	};

	private void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// check the new intent for push events
		setIntent(intent);
		checkMessage(intent);

		setIntent(new Intent());
	}
}
