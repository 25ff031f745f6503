/*
 * Turns six images into playable notes: a tap shakes the image and plays its preloaded sample. A
 * toggle records the microphone to one fixed file in AudioFolder on external storage. Other
 * buttons share that file, open the home screen or open the recordings list, and the last two then
 * load a new interstitial ad. The SoundPool and the sample ids come from onCreate and are used in
 * onClick. myAudioRecorder is non-null only while a recording runs, and both onClick and onDestroy
 * rely on that.
 */
package com.quasalia.musicfactory.rabab;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.quasalia.musicfactory.MainActivity;
import com.quasalia.musicfactory.R;

import java.io.File;
import java.io.IOException;

public class Rababactivity extends Activity implements View.OnClickListener {
	ImageView one, two, three, four, five, six, share_rabab, home_rabab,play_record;
	/**
	 * A null value means no recording is running, so the toggle branch and onDestroy only stop and
	 * release a recorder when one exists.
	 */
	MediaRecorder myAudioRecorder;
	Animation ani;
	String outputFile = null;
	SoundPool sp;
	/**
	 * These are sample ids returned by SoundPool.load, in order: imageView1 plays c_0 and so on up
	 * to imageView6 with c_5.
	 */
	int beep = 0, beep2 = 0, beep3 = 0, beep4 = 0, beep5 = 0, beep6 = 0;
	SeekBar seekPitch, seekVolume;
	int streamid;
	int soundid;
	float vol;
	float pitch;
	ToggleButton tb;
	PublisherInterstitialAd interstitialrabab;
	
	String direc = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.giutarctivity);
		 InterstitialRabab();
		direc = Environment.getExternalStorageDirectory().toString()
				+ "/AudioFolder/";
		File audioDirectory = new File(direc);
		// create directory
		if (!audioDirectory.exists()) {
			audioDirectory.mkdir();
			Toast.makeText(getApplicationContext(), "successfully created",
					1000).show();
		}
		// Every recording overwrites this same file, and the share branch rebuilds the same path
		// on its own.
		outputFile = Environment.getExternalStorageDirectory().toString()
				+ "/AudioFolder/" + "audio.mp3";
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		pitch = 1;
		streamid = 0;
		soundid = 0;

		tb = findViewById(R.id.togglepiano);
		one = findViewById(R.id.imageView1);
		two = findViewById(R.id.imageView2);
		three = findViewById(R.id.imageView3);
		four = findViewById(R.id.imageView4);
		five = findViewById(R.id.imageView5);
		six = findViewById(R.id.imageView6);
		share_rabab = findViewById(R.id.sharerabab);
		home_rabab=findViewById(R.id.homerabab);
		play_record=findViewById(R.id.playsoound);
	
		tb.setOnClickListener(this);
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		share_rabab.setOnClickListener(this);
		home_rabab.setOnClickListener(this);
		play_record.setOnClickListener(this);

		// Up to six streams can sound at once, so all six notes can ring together; a further play
		// makes SoundPool stop an existing stream.
		sp = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		beep = sp.load(this, R.raw.c_0, 1);
		beep2 = sp.load(this, R.raw.c_1, 1);
		beep3 = sp.load(this, R.raw.c_2, 1);
		beep4 = sp.load(this, R.raw.c_3, 1);
		beep5 = sp.load(this, R.raw.c_4, 1);
		beep6 = sp.load(this, R.raw.c_5, 1);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.imageView1:

			// Setting and starting the animation again restarts the shake on every tap, even if
			// the previous one is still running.
			one.setAnimation(ani);
			one.startAnimation(ani);
			// The arguments are full left and right volume, priority 1, loop 0 (play once) and
			// rate 1f (normal speed).
			sp.play(beep, 1, 1, 1, 0, 1f);
			break;

		case R.id.imageView2:
			two.setAnimation(ani);
			two.startAnimation(ani);
			sp.play(beep2, 1, 1, 1, 0, 1f);
			break;

		case R.id.imageView3:
			three.setAnimation(ani);
			three.startAnimation(ani);
			sp.play(beep3, 1, 1, 1, 0, 1f);
			break;
		case R.id.imageView4:
			four.setAnimation(ani);
			four.startAnimation(ani);
			sp.play(beep4, 1, 1, 1, 0, 1f);
			break;
		case R.id.imageView5:
			five.setAnimation(ani);
			five.startAnimation(ani);
			sp.play(beep5, 1, 1, 1, 0, 1f);
			break;
		case R.id.imageView6:
			six.setAnimation(ani);
			six.startAnimation(ani);
			sp.play(beep6, 1, 1, 1, 0, 1f);
			break;

		case R.id.togglepiano:
			// By the time the click arrives, the toggle has already flipped, so checked means the
			// user has just asked to start.
			if (tb.isChecked()) {
				// While a recording runs, another checked click leaves it untouched.
				if (myAudioRecorder == null) {
					myAudioRecorder = new MediaRecorder();
					myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					// MediaRecorder needs this order: source, format, encoder and file, then
					// prepare before start; other orders throw IllegalStateException.
					myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					myAudioRecorder.setOutputFile(outputFile);
					
					// A failure here is logged and the recorder released and dropped, so the started
					// toast does not appear and the next checked click tries again.
					try {
						myAudioRecorder.prepare();
						myAudioRecorder.start();

						Toast.makeText(getApplicationContext(), "Recording started",
								Toast.LENGTH_LONG).show();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						myAudioRecorder.release();
						myAudioRecorder = null;
					} catch (IOException e) {
						e.printStackTrace();
						myAudioRecorder.release();
						myAudioRecorder = null;
					}
				}
			} else if (myAudioRecorder != null) {
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
				Toast.makeText(getApplicationContext(),
						"Audio recorded successfully", Toast.LENGTH_LONG)
						.show();	
			}
			break;
			
		case R.id.sharerabab:
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/AudioFolder/" + "audio.mp3";
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/*");
			// The chooser lets the user pick the app that receives the audio file as its stream
			// extra.
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + path));
			startActivity(Intent.createChooser(share, "Share Sound File"));
			break;
		case R.id.homerabab:
		      Intent home = new Intent(Rababactivity.this,MainActivity.class);
              startActivity(home);
              // The ad is requested after the next screen starts; it shows itself once loaded.
              InterstitialRabab();
              break;
        case R.id.playsoound:
        	Intent it = new Intent(Rababactivity.this,Rabablist.class);
            startActivity(it);
            InterstitialRabab();
            break;

		}
	}

	/**
	 * Each call replaces the field with a fresh ad object, so only the most recent request keeps a
	 * reference here.
	 */
	private void InterstitialRabab() {
		
		interstitialrabab = new PublisherInterstitialAd(this);
		interstitialrabab.setAdUnitId(getResources().getString(R.string.interstitial_music_id));
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialrabab.loadAd(adRequest);
		
		interstitialrabab.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The load is checked again before show so that only a loaded ad is displayed.
				if (interstitialrabab.isLoaded()) {
					interstitialrabab.show();

				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// A recording still running is stopped and kept; the microphone and samples are freed.
		if (myAudioRecorder != null) {
			myAudioRecorder.stop();
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		// The samples are freed, so no note can be played after this point.
		sp.release();
		super.onDestroy();
		 
		super.onDestroy();
	}

}
