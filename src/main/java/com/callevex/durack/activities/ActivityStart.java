/*
 * Runs the start menu and prepares the card graphics. onCreate sizes the cards from the display
 * and stores the size in Card's static width and height. It then starts a background task that
 * builds the shared CardDrawer into ActivityMain.cardDrawer, with a loading layout shown while it
 * runs. A GIF plays while the screen is resumed. The menu buttons start the game in mode 0 or 1,
 * or open the rules.
 */
package com.callevex.durack.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.ChartboostDelegate;
import com.callevex.durack.Card;
import com.callevex.durack.CardDrawer;
import com.callevex.durack.MyStaff;
import com.callevex.durack.R;
import com.callevex.durack.gif.GifView;

import myutils.activity.MyAdActivity;

public class ActivityStart extends MyAdActivity{
	
	Context ctx;
	/**
	 * Set once in onCreate from the display width; it is static, so other classes can read it
	 * after this screen has been created.
	 */
	public static int screenWidth;

	Activity act;
    LinearLayout llLauncher;
    CustomProgressbar progress;
    ImageView iv_moreApps;
    GifView gifView; 
    
    /**
     * An AsyncTask instance can run only once; this one is created with the activity and executed
     * once in onCreate.
     */
    PrepareCardsTask prepareCardsTask = new PrepareCardsTask();
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (Build.VERSION.SDK_INT < 9)
    	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.activity_start);
	    
	    ctx = getApplicationContext();

	    initializeControls();
	    act = ActivityStart.this;
	    
	    screenWidth = getDisplayWidth();

	    // This must run before the task starts, because doInBackground reads Card.CARD_WIDTH and
	    // CARD_HEIGHT when it builds the drawer.
	    refreshWidthLand();
	    
	    // The progress bar is handed to the CardDrawer in the background task, so it is found and
	    // initialized before execute.
	    progress = (CustomProgressbar)findViewById(R.id.progressBar);
	    progress.initialize();

	    // onPreExecute runs inside execute on this thread and uses llLauncher, so it must be
	    // assigned first.
	    llLauncher = (LinearLayout)findViewById(R.id.llLauncher);
 	    prepareCardsTask.execute();
	 
	    
	    gifView = (GifView) findViewById(R.id.gifView); 
	    gifView.setGif(R.drawable.icon_nevada); 
		gifView.play();

		rateOnGooglePlay();
		
		
		InitAds(0, chartBoostDelegate, FLAG_ALL);
		AddBanerToView(R.id.ll_bannerHolder);
	}
	
	/**
	 * Allows every interstitial and more-apps request and display. When an interstitial is
	 * dismissed, it caches a new one for the same location, so the next show has one ready.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
		@Override public boolean shouldDisplayInterstitial(String location) { return true; }
		@Override public boolean shouldRequestInterstitial(String location) { return true; }
		@Override public void didCacheInterstitial(String location) { }
		@Override public void didFailToLoadInterstitial(String location) { }
		@Override public void didDismissInterstitial(String location) {
			chartBoost.cacheInterstitial(location);  
		}

		@Override
		public void didCloseInterstitial(String location) {
		}

		@Override
		public void didClickInterstitial(String location) {
		}

		@Override
		public void didShowInterstitial(String location) {
		}

		@Override public boolean shouldDisplayLoadingViewForMoreApps() { return true; }
		@Override public boolean shouldRequestMoreApps() { return true; }
		@Override public boolean shouldDisplayMoreApps() { return true; }
		@Override public void didFailToLoadMoreApps() { }
		@Override public void didCacheMoreApps() { }
		@Override public void didDismissMoreApps() { }

		@Override
		public void didCloseMoreApps() {
		}

		@Override
		public void didClickMoreApps() {
		}

		@Override
		public void didShowMoreApps() {
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public void didFailToLoadUrl(String url) {
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_start, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // The more-apps menu item goes to MoreApps with a null argument; any other item is
	        // left to the superclass.
	        case R.id.menu_more_apps:
				MoreApps(null);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	boolean closeAfterMoreApps = true;

	@Override
	protected void onResume() {
		super.onResume();
		
		// The GIF plays only while the screen is in front: it resumes here and is paused in
		// onPause.
		if(null!=gifView)
			gifView.play();
		
		// Called on every resume, not only the first.
		FirstStartAd();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(null!=gifView)
			gifView.pause();
	}

	/**
	 * Gives the default display's pixel width in its current orientation, so the value swaps with
	 * height when the device rotates.
	 */
	@SuppressWarnings("deprecation")
	int getDisplayWidth()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
 
        int screenWidth = displayMetrics.widthPixels;
         
        // Metrics may report 0; fall back to the display size
        if (screenWidth == 0)
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        return screenWidth;
 
    }
	
	@SuppressWarnings("deprecation")
	int getDisplayHeight()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
 
        int screenHeight = displayMetrics.heightPixels;
         
        // Metrics may report 0; fall back to the display size
        if (screenHeight == 0)
            screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        return screenHeight;
 
    }
	
	/**
	 * Card width is 10.5% of the width in landscape or 13% of the height in portrait, and the
	 * height is 1.4 times the width. For example, 1280x720 gives width (int)134.4 = 134 and height
	 * (int)187.6 = 187; 720x1280 gives 166 and 232.
	 */
	void refreshWidthLand()
	{
		float width = getDisplayWidth();
		float height = getDisplayHeight();
		
		if(width>height)
			Card.CARD_WIDTH = (int)(getDisplayWidth()*0.105);
		else
			Card.CARD_WIDTH = (int)(getDisplayHeight()*0.130);
		
		Card.CARD_HEIGHT = (int)(Card.CARD_WIDTH*1.4);
	}
	

	void initializeControls()
	{
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Hagin_Caps_Medium.ttf");
		
	    TextView tvMainDurak = (TextView)findViewById(R.id.tvMainDurak);
	    tvMainDurak.setTypeface(tf);
	    tvMainDurak.setOnClickListener(click_listener);
	    
	    TextView tvLoading = (TextView)findViewById(R.id.tvLoading);
	    tvLoading.setTypeface(tf);
	    
	    TextView tvMainNewGame = (TextView)findViewById(R.id.tvMainNewGame);
	    tvMainNewGame.setTypeface(tf);
	    tvMainNewGame.setOnClickListener(click_listener);
	    
	    TextView tvMainPlayWithFriends = (TextView)findViewById(R.id.tvMainPlayWithFriends);
	    tvMainPlayWithFriends.setTypeface(tf);
	    tvMainPlayWithFriends.setOnClickListener(click_listener);
	    
	    TextView tvMainRules = (TextView)findViewById(R.id.tvMainRules);
	    tvMainRules.setTypeface(tf);
	    tvMainRules.setOnClickListener(click_listener);
	    
	}


	private boolean rateOnGooglePlay()
	{
		return false;
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, so the loading layout can be shown and
	 * hidden there. Building the drawer runs on a worker thread.
	 */
	class PrepareCardsTask extends AsyncTask<Void, Void, Void>
	{
		 @Override
         protected void onPreExecute() {
            super.onPreExecute();           
            llLauncher.setVisibility(View.VISIBLE);
         }

		@Override
		protected Void doInBackground(Void... params) {
			// The finished drawer is stored in a static field on ActivityMain, and it is assigned
			// from the worker thread.
			ActivityMain.cardDrawer = new CardDrawer(ctx, progress, Card.CARD_WIDTH, Card.CARD_HEIGHT);
			return null;
		}

		 @Override
         protected void onPostExecute(Void result) {
            super.onPostExecute(result);           
            llLauncher.setVisibility(View.GONE);
         }
	}
	
	OnClickListener click_listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			// New game passes mode 0 and play with friends passes 1. tvMainDurak shares this
			// listener but has no case, so tapping it does nothing.
			switch (v.getId()) {

			case R.id.tvMainNewGame:
				MyStaff.showActivityGame(ctx, 0);
				break;
			case R.id.tvMainPlayWithFriends:
				MyStaff.showActivityGame(ctx, 1);
				break;
			case R.id.tvMainRules:
				MyStaff.showActivityHelp(getApplicationContext());
				break;
			}
		}
	};
	
}
