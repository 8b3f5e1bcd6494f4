/*
 * Shows the game's rules screen in a fullscreen window without a title bar. onCreate loads the
 * help layout and gives both text views a font from the app's assets. It fills the rules view from
 * an HTML string resource, then sets up ads and a banner. Tapping the title view closes the
 * screen.
 */
package com.callevex.durack.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callevex.durack.R;

import myutils.activity.MyAdActivity;

public class ActivityHelp extends MyAdActivity{
	
	Context ctx;

	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Below API 9 the screen is locked to landscape; newer versions keep the manifest's
        // orientation.
        if (Build.VERSION.SDK_INT < 9)
    	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Window features must be requested before setContentView at the line below, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.activity_help);
	    
	    ctx = getApplicationContext();
	    
	    initializeControls();

	    InitAds(0,null, FLAG_MOPUB | FLAG_FLURRY);
	    AddBanerToView(R.id.ll_bannerHolder);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}	

	void initializeControls()
	{
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Hagin_Caps_Medium.ttf");
		
	    TextView tvHelp = (TextView)findViewById(R.id.tvHelp);
	    tvHelp.setTypeface(tf);
	    // Html.fromHtml turns the tags in the rules string into styled text before it is shown.
	    tvHelp.setText(Html.fromHtml(getResources().getString(R.string.rules)));
	    
	    TextView tvInfoTitle = (TextView)findViewById(R.id.tvInfoTitle);
	    tvInfoTitle.setTypeface(tf);
	    tvInfoTitle.setOnClickListener(button_click);
	}

	
	
	/**
	 * Only the title view uses this listener, and it finishes the activity whatever view is
	 * passed.
	 */
	OnClickListener button_click = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			finish();
		}
	};
	
	
	
}
