/*
 * Turns the microphone's loudness into flute notes on an Android screen with four note buttons.
 * onCreate loads four samples into a SoundPool and wires the buttons, and onResume starts a
 * MediaRecorder that writes nowhere, so that getAmplitude can read its peak level. A finger
 * sliding over the layout is hit-tested against each button and plays a note. Holding a button
 * instead posts a runnable that replays every 200 ms, choosing sample and volume from the
 * amplitude band. controlSounds rotates which sample each button starts from, controlBackGrounds
 * cycles the background, and onPause releases the recorder that onResume rebuilds.
 */
package com.quasalia.musicfactory.flute;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.quasalia.musicfactory.R;

import java.io.File;
import java.util.UUID;

public class MainFlute extends Activity {

	/**
	 * buttonLast holds the button the layout touch listener last found under the finger, so it can
	 * tell a newly entered button from the same one; it is never reset, so it survives across
	 * resumes.
	 */
	private Button firstButton, secondButton, thirdButton, fourthButton, settings,
	share, previousButton, nextButton, buttonLast;
	int b1x1, b1x2, b1y1, b1y2;
	Handler handler;
	/**
	 * Delay in milliseconds before settings, previousMethod and nextMethod apply their change on
	 * the main thread.
	 */
	private static int timeOut = 100;
	/**
	 * Sample ids returned by SoundPool.load in onCreate; the play methods pass them to spool.play,
	 * and 0 would mean no sample.
	 */
	private int sound_ID_a, sound_ID_b, sound_ID_c, sound_ID_d;
	/**
	 * One pool shared by every play path and released only in onDestroy, so any play after that
	 * point has no pool to use.
	 */
	public SoundPool spool;
	// variable to control sound
	private int controlSounds = 0, controlBackGrounds = 0;

	private TextView  xCoordinateView, yCoordinateView, soundMeter,buttonIndicator;
	private LinearLayout layoutForTouch, layout_a, layout_b, layout_c, 
	layout_d,layout_e,layout_f,layout_g;
	/**
	 * State set pushed onto a button's background to draw it pressed while the layout listener
	 * finds the finger over it.
	 */
	private final static int[] pressedStates = { android.R.attr.state_pressed, android.R.attr.state_enabled };
	/**
	 * Copied from the first button in onCreate and reused to restore every button; it is static,
	 * so a later creation overwrites it for all.
	 */
	private static int[] myStatesDefault;
	/**
	 * voiceDetector exists only between start and onPause and is the sole source of getAmplitude;
	 * while it is null every reading is 0.
	 */
	private MediaRecorder voiceDetector = null,voiceRecorder = null;
	private String outputFile=null;

	private int adshow=0;

	PublisherInterstitialAd interstitialFlute;

	private boolean isClick=false,firstSound=false;
	/**
	 * aMainSound holds the stream id returned by the last play in Sound_aa, which also sets
	 * firstSound.
	 */
	int aMainSound = 0;
	//Appnext SDK..........
	Appnext appnext;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws, so this
		// order is fixed.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_main_basic);

		// Loads the full-screen ad now; its listener shows it as soon as it arrives, over whatever
		// screen state exists then.
		InterstitialFlute();

		UUID uuid = UUID.randomUUID();
		String myRandom = uuid.toString();

		// The random UUID makes the name distinct for each creation, for example
		// my_flute_recordings/myrecording followed by the UUID and .mp3 under external storage.
		outputFile= Environment.getExternalStorageDirectory().getAbsolutePath()+ "/my_flute_recordings" + "/myrecording" + myRandom + ".mp3";

		// Created on the main thread, so every runnable posted here, including the 200 ms hold
		// loops, runs there and may touch the views.
		handler = new Handler();

		xCoordinateView = findViewById(R.id.textView4);
		yCoordinateView = findViewById(R.id.textView3);
		soundMeter = findViewById(R.id.meter);
		buttonIndicator = findViewById(R.id.button_indicator);
		layoutForTouch = findViewById(R.id.relativelayout);
		layout_a = findViewById(R.id.layout_a);
		layout_b = findViewById(R.id.layout_b);
		layout_c = findViewById(R.id.layout_c);
		layout_d = findViewById(R.id.layout_d);
		layout_g = findViewById(R.id.layout_g);

		firstButton = findViewById(R.id.button1);
		secondButton = findViewById(R.id.button2);
		thirdButton = findViewById(R.id.button3);
		fourthButton = findViewById(R.id.button4);

		firstButton.setOnTouchListener(holdListener);
		secondButton.setOnTouchListener(holdListener);
		thirdButton.setOnTouchListener(holdListener);
		fourthButton.setOnTouchListener(holdListener);

		settings = findViewById(R.id.settings);
		share = findViewById(R.id.share);
		previousButton = findViewById(R.id.previous);
		nextButton = findViewById(R.id.next);

		// Lets the hardware volume keys adjust the music stream that the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 100 overlapping streams, so rapid replays from the 200 ms loops and touch events
		// can stack; loading is asynchronous, so a play issued before a sample is ready makes no
		// sound.
		spool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		sound_ID_a = spool.load(this, R.raw.sound_a, 1);
		sound_ID_b = spool.load(this, R.raw.sound_b, 1);
		sound_ID_c = spool.load(this, R.raw.sound_c, 1);
		sound_ID_d = spool.load(this, R.raw.sound_d, 1);
		// Read once, after the layout is set, as the normal look restored to any button the finger
		// leaves.
		myStatesDefault = firstButton.getBackground().getState();

		File recordingsDirectory = new File("/sdcard/my_flute_recordings");
		// mkdirs returns false when the folder already exists; the result is ignored either way.
		recordingsDirectory.mkdirs();

		//********* Setting Onclick ********************

		settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				settings();
				
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The body ends with a store link built from this app's package name, so it stays
				// correct if the package changes.
				String shareBody = "I'was searching for Real Flute (Musical Instrument), so I found a complete package.\n Install here: https://play.google.com/store/apps/details?id=" + getPackageName();
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lovely Mobile Flute");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// Wrapping in a chooser lets the user pick the sharing app each time instead of a
				// saved default.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});

		previousButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previousMethod();
			}
		});

		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nextMethod();
			}
		});
		//************* Setting Onclick Ends  *********************

	}   // onCreate Method completes

	@Override
	protected void onResume() {
		super.onResume();
		// start may leave voiceDetector null when the recorder fails; the catch here only logs,
		// and touches then read amplitude 0 and stay silent.
		try {
			start();
			isClick=true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Set again on every resume, replacing the earlier listener; the isInside flag starts
		// fresh each time while buttonLast carries over.
		layoutForTouch.setOnTouchListener(new View.OnTouchListener() {
			private boolean isInside = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();


				// Coordinates are relative to layoutForTouch, the same frame as its children's
				// getLeft, getTop and the rest, so only direct children are hit-tested.
				int x = (int) event.getX();
				int y = (int) event.getY();

				Log.d("***Event***", "X: " + x + " Y: " + y);

				//keep track for x,y coordinate to topView
				xCoordinateView.setText(String.valueOf(x));
				yCoordinateView.setText(String.valueOf(y));
				//***************************************
				for (int i = 0; i < layoutForTouch.getChildCount(); i++) {
					View current = layoutForTouch.getChildAt(i);
					if (current instanceof Button) {
						Button b = (Button) current;

						boolean isWithin = isPointWithin(x, y, b.getLeft(),
								b.getRight(), b.getTop(), b.getBottom());
						if (!isWithin) {
							Log.d("***Tag***", b.getText().toString());
							b.getBackground().setState(myStatesDefault);
							// The branch leaves buttonLast as it is and only clears the indicator
							// text, so returning to that same button later counts as not new.
							if (b == buttonLast) {
								buttonLast = b;
								buttonIndicator.setText("");
							}
						}
						isWithin = isPointWithin(x, y, b.getLeft(),
								b.getRight(), b.getTop(), b.getBottom());
						if (isWithin) {
							b.getBackground().setState(pressedStates);

							if (b != buttonLast) {
								// it's a button that wasn't pressed before
								buttonLast = b;
								buttonIndicator.setText(buttonLast.getText());
								// Each button starts at its own place in the sample list a, b, c,
								// d and controlSounds shifts them all: B1 plays index
								// controlSounds, B2 index plus 1, B3 plus 2, B4 plus 3, taken mod
								// 4. Example: controlSounds 2 makes B3 play (2+2) mod 4 = 0,
								// sound_ID_a.
								if("B1".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_a);break;
									case 1: sound(sound_ID_b);break;
									case 2: sound(sound_ID_c);break;
									case 3: sound(sound_ID_d);break;
									}
								}
								else if("B2".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_b);break;
									case 1: sound(sound_ID_c);break;
									case 2: sound(sound_ID_d);break;
									case 3: sound(sound_ID_a);break;
									}
								}
								else if("B3".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_c);break;
									case 1: sound(sound_ID_d);break;
									case 2: sound(sound_ID_a);break;
									case 3: sound(sound_ID_b);break;
									}
								}
								else if("B4".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_d);break;
									case 1: sound(sound_ID_a);break;
									case 2: sound(sound_ID_b);break;
									case 3: sound(sound_ID_c);break;
									}
								}
							} 
							// Runs on every event while the finger is over the button, moves
							// included, and also right after the block above has just made b the
							// last button, with the same mapping.
							if (b == buttonLast) {
								// it's a button being pressed again
								// or a button that was pressed before
								buttonLast = b;
								buttonIndicator.setText(buttonLast.getText());
								if("B1".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_a);break;
									case 1: sound(sound_ID_b);break;
									case 2: sound(sound_ID_c);break;
									case 3: sound(sound_ID_d);break;
									}
								}
								else if("B2".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_b);break;
									case 1: sound(sound_ID_c);break;
									case 2: sound(sound_ID_d);break;
									case 3: sound(sound_ID_a);break;
									}
								}
								else if("B3".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_c);break;
									case 1: sound(sound_ID_d);break;
									case 2: sound(sound_ID_a);break;
									case 3: sound(sound_ID_b);break;
									}
								}
								else if("B4".equals(buttonLast.getText())){
									switch(controlSounds){
									case 0: sound(sound_ID_d);break;
									case 1: sound(sound_ID_a);break;
									case 2: sound(sound_ID_b);break;
									case 3: sound(sound_ID_c);break;
									}
								}

							} 
						}
					}
				}

				// Consuming every event keeps this listener receiving the move and up events of
				// the gesture.
				return true;
			}
		});

	} // onResume Completes....

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	// checking whether the finger position lies within a button's bounds
	static boolean isPointWithin(int x, int y, int minX, int maxX, int minY,
			int maxY) {
		// Bounds are inclusive on all four sides; with left 10 and right 110, x = 110 counts as
		// inside.
		return (x <= maxX && x >= minX && y <= maxY && y >= minY);
	}

	// detecting the user sound...
	public void Sound_aa() {
		// getMaxAmplitude reports the peak since the previous call, so each reading here also
		// resets the window seen by every other method that calls getAmplitude.
		final double amp = getAmplitude();
		soundMeter.setText(String.valueOf((int)amp));
		// Only a reading above 3000 plays, at the fixed low volume 0.06 whatever the loudness.
		if (amp > 3000) {
			Log.d("***TAG***", "Sound_aa: "+amp);
			float v = 0.06f;
			aMainSound = spool.play(this.sound_ID_a, v, v, 1, 0, 1.0f);
			firstSound=true;
		} 
	}

	// detecting the user sound...
	public void Sound_bb() {
		final double amp1 = getAmplitude();
		Log.d("***TAG***", "Sound_bb"+amp1);
		soundMeter.setText(String.valueOf((int)amp1));
		// Unlike the other detectors this one starts at 0, so silence or a missing recorder still
		// plays sample b at 0.01; for example, amp 0 lands in this first band.
		if (amp1 >= 0 && amp1 <= 6000){
			float v = 0.01f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 6001 && amp1 <= 9000)
		{	
			float v = 0.01f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 9001 && amp1 <= 12000)
		{	
			float v = 0.5f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 12001 && amp1 <= 15000)
		{	
			float v = 0.6f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 15001 && amp1 <= 18000)
		{	
			float v = 0.7f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 18001 && amp1 <= 21000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 21001 && amp1 <= 24000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 24001 && amp1 <= 27000)
		{	
			float v = 0.9f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
		else if( amp1 >= 27001 && amp1 <= 32767)
		{	
			// Bands run up to 32767, the largest 16-bit sample, so any higher reading plays
			// nothing.
			float v = 2.0f;
			spool.play(sound_ID_b, v, v, 1, 0, 1.0f);
		}
	}
	// detecting the user sound...
	public void Sound_cc() {

		final double amp2 = getAmplitude();
		Log.d("***TAG***", "Sound_cc"+amp2);
		soundMeter.setText(String.valueOf((int)amp2));
		// Readings of 6000 or below fall through every band and play nothing.
		if( amp2 >= 6001 && amp2 <= 9000)
		{	
			float v = 0.01f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 9001 && amp2 <= 12000)
		{	
			float v = 0.5f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 12001 && amp2 <= 15000)
		{	
			float v = 0.6f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 15001 && amp2 <= 18000)
		{	
			float v = 0.7f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 18001 && amp2 <= 21000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 21001 && amp2 <= 24000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 24001 && amp2 <= 27000)
		{	
			float v = 0.9f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 27001 && amp2 <= 32767)
		{	
			float v = 2.0f;
			spool.play(sound_ID_c, v, v, 1, 0, 1.0f);
		}
	}

	// detecting the user sound...
	public void Sound_dd() {
		final double amp3 = getAmplitude();
		soundMeter.setText(String.valueOf((int)amp3));
		Log.d("***TAG***", "Sound_dd"+amp3);
		if( amp3 >= 6001 && amp3 <= 9000)
		{	
			float v = 0.01f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 9001 && amp3 <= 12000)
		{	
			float v = 0.5f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 12001 && amp3 <= 15000)
		{	
			float v = 0.6f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 15001 && amp3 <= 18000)
		{	
			float v = 0.7f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 18001 && amp3 <= 21000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 21001 && amp3 <= 24000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 24001 && amp3 <= 27000)
		{	
			float v = 0.9f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
		else if( amp3 >= 27001 && amp3 <= 32767)
		{	
			float v = 2.0f;
			spool.play(sound_ID_d, v, v, 1, 0, 1.0f);
		}
	}

	// detecting the user sound...
	public void SoundSilent() {
		// Same bands as Sound_cc, but always sample a and with 0.02 in the lowest band.
		final double amp2 = getAmplitude();
		 Log.d("***TAG***", "Sound_Silent"+amp2);
		 soundMeter.setText(String.valueOf((int)amp2));
		if( amp2 >= 6001 && amp2 <= 9000)
		{	
			float v = 0.02f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 9001 && amp2 <= 12000)
		{	
			float v = 0.5f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 12001 && amp2 <= 15000)
		{	
			float v = 0.6f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 15001 && amp2 <= 18000)
		{	
			float v = 0.7f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 18001 && amp2 <= 21000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 21001 && amp2 <= 24000)
		{	
			float v = 0.8f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 24001 && amp2 <= 27000)
		{	
			float v = 0.9f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
		else if( amp2 >= 27001 && amp2 <= 32767)
		{	
			float v = 2.0f;
			spool.play(sound_ID_a, v, v, 1, 0, 1.0f);
		}
	}

	/**------------->>>>>>>>>>>>>>    Drag  Button setting <<<<<<<<<<<<<<<<<-------------**/

	View.OnTouchListener holdListener = new View.OnTouchListener() {

		// Handles holding a button. ACTION_DOWN posts a runnable that replays the sound every 200
		// ms until ACTION_UP, or ACTION_CANCEL when the touch is taken away, removes it. The same
		// Runnable instance has to be posted and removed, or the loop keeps going. Returning false
		// lets the button still handle the event itself.
		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View view, MotionEvent event) {

			// Each button id has its own runnable, so holding two buttons runs two independent
			// loops; an id not listed reaches the final return true.
			switch (view.getId()) {
			// Touch Event on BUTTON 1
			case R.id.button1:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// detecting Continuous
					isClick = true;
					// The first replay comes 200 ms after the press; until then only the button's
					// own handling and the layout listener can sound.
					handler.postDelayed(repeatSoundARunnable, 200);
					return false;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// detecting Continuous
					isClick = false;
					handler.removeCallbacks(repeatSoundARunnable);
					return false;

				case MotionEvent.ACTION_MOVE:
					Log.d("ACTION_MOVE", "ACTION_MOVE: "+event.getRawY());
					return false;
				}
				break;
			// BUTTON 3
			case R.id.button3:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// detecting Continuous
					isClick = true;
					handler.postDelayed(repeatSoundCRunnable, 200);
					return false;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isClick = false;
					handler.removeCallbacks(repeatSoundCRunnable);
					return false;

				// break instead of return leaves this switch and reaches return true, so button 3
				// consumes its move events while the other buttons pass theirs on.
				case MotionEvent.ACTION_MOVE:
					Log.d("ACTION_MOVE", "ACTION_MOVE");
					break;
				}
				break;
			// BUTTON 4
			case R.id.button4:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// detecting Continuous
					isClick = true;
					handler.postDelayed(repeatSoundDRunnable, 200);
					return false;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// detecting Continuous
					isClick = false;
					handler.removeCallbacks(repeatSoundDRunnable);

					return false;

				case MotionEvent.ACTION_MOVE:
					Log.d("ACTION_MOVE", "ACTION_MOVE");
					return false;
				}
				break;
			// BUTTON 2
			case R.id.button2:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// detecting Continuous
					isClick = true;
					handler.postDelayed(repeatSoundBRunnable, 200);
					return false;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isClick = false;
					handler.removeCallbacks(repeatSoundBRunnable);
					return false;

				case MotionEvent.ACTION_MOVE:

					// Marks the whole layout pressed while button 2 is dragged; nothing shown here
					// clears that state.
					layoutForTouch.setPressed(true);
					Log.d("ACTION_MOVE", "ACTION_MOVE");
					return false;
				}
				break;
			default:
				break;
			}
			// Reached by actions no case handles, such as extra pointers, and by button 3 moves;
			// returning true consumes them.
			return true;
		}
	};// View.OnTouchListener Completes>>>>>>> at TOP

	private Runnable soundAaRunnable = new Runnable() {
		@Override
		public void run() {
			Sound_aa();
			// Reposts itself, so once posted it runs every 200 ms until removeCallbacks is given
			// this same instance.
			handler.postDelayed(soundAaRunnable, 200);
		}
	};

	private Runnable repeatSoundARunnable = new Runnable() {
		@Override
		public void run() {
			// Each hold loop passes the four samples in a different order, so one loudness band
			// picks a different note per button; holding button 1 at amp 10000 plays the third
			// argument, sound_ID_c, at 0.5.
			sound(sound_ID_a,sound_ID_b,sound_ID_c,sound_ID_d);
			handler.postDelayed(repeatSoundARunnable, 200);
		}
	};
	private Runnable repeatSoundBRunnable = new Runnable() {
		@Override
		public void run() {
			// With this order the band 9001 to 12000 plays the third argument, sound_ID_a, and the
			// band 3000 to 6000 plays sound_ID_b.
			sound(sound_ID_b,sound_ID_d,sound_ID_a,sound_ID_c);
			handler.postDelayed(repeatSoundBRunnable, 200);
		}
	};
	private Runnable repeatSoundCRunnable = new Runnable() {
		@Override
		public void run() {
			sound(sound_ID_c,sound_ID_a,sound_ID_b,sound_ID_d);
			handler.postDelayed(repeatSoundCRunnable, 200);
		}
	};
	private Runnable repeatSoundDRunnable = new Runnable() {
		@Override
		public void run() {
			sound(sound_ID_d,sound_ID_c,sound_ID_a,sound_ID_b);
			handler.postDelayed(repeatSoundDRunnable, 200);
		}
	};
	/*----------------************-----------------------*****************----------------------------*****************---- >>>> Setting Activity <<<< ----***************----------------------***********-----------------------*****/
	public void settings()
	{
		// The counter moves only after timeOut ms; several quick taps each queue their own step
		// and all still apply in order.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The counter starts at 0 and runs 1, 2, 3, 1, so the case 0 mappings in the touch
				// listener apply only before the first tap.
				controlSounds=controlSounds + 1;
				if (controlSounds == 1) {
					settings.setText("1");
				}
				//second control sound
				else if (controlSounds == 2) {
					settings.setText("2");
				}
				//third control sound
				else if (controlSounds == 3) {
					settings.setText("3");
				}
				//wrap back to the first control sound
				else if (controlSounds == 4) {
					// Reset to 1, not 0, so the label and mapping cycle over three states and
					// never return to the start-up state.
					controlSounds = 1;
					settings.setText("1");
				}
			}
		}, timeOut);
	}
	
	/*----------------************-----------------------*****************----------------------------*****************---- >>>> previousMethod Activity <<<< ----***************----------------------***********-----------------------*****/
	public void previousMethod()
	{
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// nextMethod steps the counter forward, 1 to 2 to 3 and back to 1, and this one steps
				// it back, 3 to 2 to 1 and back to 3, with 0, the starting value, taken as 3. Both
				// show home_bg_a at 1, home_bg_c at 2 and home_bg_b at 3.
				if(controlBackGrounds>=0 && controlBackGrounds<=3)
				{
					// Example: 0 or 1 plus 2 gives 2 or 3, and 3 minus 1 gives 2.
					if(controlBackGrounds<=1)
					controlBackGrounds=controlBackGrounds+2;
					else 
					controlBackGrounds=controlBackGrounds-1;
				}
				if (controlBackGrounds == 1) {
					findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_a);

				}
				//second control 
				else if (controlBackGrounds == 2) {

					findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_c);
				}//third control 
					else if (controlBackGrounds == 3) {
						findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_b);
			    }
			}
		}, timeOut);
	}
	

	/*----------------************-----------------------*****************----------------------------*****************---- >>>> nextMethod Activity <<<< ----***************----------------------***********-----------------------*****/
	public void nextMethod()
	{
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A value outside 0 to 3 would skip both the step and every background branch; the
				// steps here keep the counter within 1 to 3.
				if(controlBackGrounds>=0 && controlBackGrounds<=3)
				{
					if(controlBackGrounds==3)
					controlBackGrounds=1;
					else 
						controlBackGrounds=controlBackGrounds+1;
				}
				if (controlBackGrounds == 1) {
					findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_a);
				}
				//second control 
				else if (controlBackGrounds == 2) {

					findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_c);
				}//third control 
					else if (controlBackGrounds == 3) {
						findViewById(R.id.layout_a).setBackgroundResource(R.drawable.home_bg_b);
			    }
			}
		}, timeOut);
	}
	
/*___________________--------------==============   Metod of AMPLITUDE REcording   =====--------------_____________________*/
//******** start method/////	
	 public void start()  {
	        // The recorder is created when none is held. onResume calls this on every resume;
	        // onPause releases the recorder, and one that fails to start is dropped, so the next
	        // resume builds it again.
	        if (voiceDetector == null) {
	            voiceDetector = new MediaRecorder();
	            voiceDetector.setAudioSource(MediaRecorder.AudioSource.MIC);
	            voiceDetector.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	            voiceDetector.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	            // Output goes to /dev/null because only the live amplitude is read; the recorder
	            // still has to be prepared and started before getMaxAmplitude returns levels.
	            voiceDetector.setOutputFile("/dev/null");
	            try {
	            	voiceDetector.prepare();
	            	voiceDetector.start();
	                Log.d("*** Tag ***", "Media recording starts");
				}
				 catch (Exception e) {
					e.printStackTrace();
					// Releasing and clearing on failure lets the next start, on the next resume,
					// build a fresh recorder instead of reusing a broken one.
					voiceDetector.release();
					voiceDetector = null;
				}
	       
		}

	 }
	 
	 public double getAmplitude() {
	        // Returns 0 while no recorder is running, which keeps every play method at or below
	        // its lowest threshold; only Sound_bb, whose first band starts at 0, still plays.
	        if (voiceDetector != null)
	            return  (voiceDetector.getMaxAmplitude());
	        else
	            return 0;
	 }
	 
	 /**********************************************************************************************/
	 
	 	// ----------------------Detecting the user sound here
		public void sound(int a,int b,int c,int d) {
			// Nine bands of about 3000 each choose both the argument and the volume. Example: amp
			// 16000 falls in 15001 to 18000 and plays c at 0.7; amp 25000 plays d at 0.9; below
			// 3000 nothing plays.
			final double amp = getAmplitude();
			soundMeter.setText(String.valueOf((int)amp));
			if (amp >= 3000 && amp <= 6000) {
				Log.d("***TAG***", "Sound_aa: "+amp);
				float v = 0.01f;
				spool.play(a, v, v, 1, 0, 1.0f);
			} 
			else if (amp >= 6001 && amp <= 9000) {
				float v = 0.02f;
				spool.play(b, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 9001 && amp <= 12000) {
				float v = 0.5f;
				spool.play(c, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 12001 && amp <= 15000) {
				float v = 0.6f;
				spool.play(d, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 15001 && amp <= 18000) {
				float v = 0.7f;
				spool.play(c, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 18001 && amp <= 21000) {
				float v = 0.8f;
				spool.play(b, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 21001 && amp <= 24000) {
				float v = 0.8f;
				spool.play(a, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 24001 && amp <= 27000) {
				float v = 0.9f;
				spool.play(d, v, v, 1, 0, 1.0f);
			}
			else if (amp >= 27001 && amp <= 32767) {
				float v = 2.0f;
				spool.play(a, v, v, 1, 0, 1.0f);
			}
		}
		
		// detecting the user sound here...
			public void sound(int a) {
				// Same bands and volumes as the four-argument version, but every band plays the
				// one given sample, so only loudness varies. Example: amp 13000 plays it at 0.6.
				final double amp = getAmplitude();
				soundMeter.setText(String.valueOf((int)amp));
				if (amp >= 3000 && amp <= 6000) {
					Log.d("***TAG***", "Sound_aa: "+amp);
					float v = 0.01f;
					spool.play(a, v, v, 1, 0, 1.0f);
				} 
				else if (amp >= 6001 && amp <= 9000) {
					float v = 0.02f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 9001 && amp <= 12000) {
					float v = 0.5f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 12001 && amp <= 15000) {
					float v = 0.6f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 15001 && amp <= 18000) {
					float v = 0.7f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 18001 && amp <= 21000) {
					float v = 0.8f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 21001 && amp <= 24000) {
					float v = 0.8f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 24001 && amp <= 27000) {
					float v = 0.9f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
				else if (amp >= 27001 && amp <= 32767) {
					float v = 2.0f;
					spool.play(a, v, v, 1, 0, 1.0f);
				}
			}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees the microphone while the screen is away; onResume starts it again.
		if (voiceDetector != null) {
			voiceDetector.release();
			voiceDetector = null;
		}
	}
	@Override
	protected void onDestroy() {
		// Frees every loaded sample and stream; a hold loop still posted on the handler after this
		// would call play on a released pool.
		spool.release();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Ends the activity directly instead of the default back handling.
		finish();

	}
	// ---------~~~~~~~~~~~~~~ Get app Store Starts ~~~~~~~~~~~~--------------//
		private void install(String packageName) {
			try {
				// Tries the store app's market scheme first and falls back to the web page when no
				// activity handles it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ packageName)));
			}
			catch(ActivityNotFoundException anfe){
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ packageName)));
			}
		}

		/**---------------------- InterstitialFlute Method started >>>>>>>  <<<<<--------------------**
		 */
		private void InterstitialFlute()
		{
			// The unit id comes from string resources, so it can change without code changes.
			interstitialFlute = new PublisherInterstitialAd(this);
			interstitialFlute.setAdUnitId(getResources().getString(R.string.interstitial_music_id));
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			interstitialFlute.loadAd(adRequest);
			interstitialFlute.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Checks isLoaded again before showing, so show runs only on a ready ad.
					if(interstitialFlute.isLoaded()){
						interstitialFlute.show();
					}       
				}
			});
		}

		/**----------------------  InterstitialFlute Method  Completed <<<<<--------------------*/

}
