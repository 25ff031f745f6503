/*
 * Shows the flute splash layout, then after SPLASH_TIME_OUT milliseconds (3000, three seconds)
 * starts MainFlute and finishes itself, so pressing back from MainFlute does not return to the
 * splash.
 */
package com.quasalia.musicfactory.flute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.quasalia.musicfactory.R;

public class Flutespalsh extends Activity {

	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Created during activity construction on the main thread, so it uses the main looper and the
	 * delayed runnable runs on the UI thread.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flutespalsh);
		
		handler.postDelayed(new Runnable() {
	    @Override
    
	    public void run() {
	       Intent i = new Intent(Flutespalsh.this, MainFlute.class);
	       startActivity(i);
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
