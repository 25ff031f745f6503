package com.quasalia.musicfactory.rabab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.quasalia.musicfactory.R;

/**
 * Splash screen shown for SPLASH_TIME_OUT milliseconds (3000 = 3 s) before the instrument opens.
 */
public class Rababspalsh extends Activity {
	private static int SPLASH_TIME_OUT = 3000;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rababspalsh);

		
			 // Runs once after the delay; finishing after the start keeps Back from returning to
			 // the splash.
			 handler.postDelayed(new Runnable() {
		    	 
		            /*
		             * Showing splash screen with a timer
		             */
		 
		            @Override
		            public void run() {
		                // This method will be executed once the timer is over
		                Intent i = new Intent(Rababspalsh.this, Rababactivity.class);
		                startActivity(i);
		 
		                // close this activity
		                finish();
		            }
		        }, SPLASH_TIME_OUT);
		
	}
		 
	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay ends cancels the pending start.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
		  		 }
