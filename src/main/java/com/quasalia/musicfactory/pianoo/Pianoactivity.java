/*
 * Runs a 19-key piano screen where each key click plays a preloaded sample through one SoundPool
 * at the volume and pitch set by two seek bars. A toggle records the microphone into one fixed
 * file under AudioFolder on external storage, a share button sends that same file, and other
 * buttons open the recordings list or the main screen. Volume is saved to preferences on every
 * change and read back on creation. An interstitial ad is requested on creation and again when the
 * list is opened, and it is shown as soon as it loads.
 */
package com.quasalia.musicfactory.pianoo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

public class Pianoactivity extends Activity implements SeekBar.OnSeekBarChangeListener,
		View.OnClickListener {
	Button recordingsButton, homeButton;

	/**
	 * Buttons one to ten are bound to the white keys and eleven to nineteen to the black keys in
	 * onCreate.
	 */
	Button one;
	Button two;
	Button three;
	Button four;
	Button five;
	Button six;
	Button seven;
	Button eight;
	Button nine;
	Button ten;
	Button eleven;
	Button twelve;
	Button thirteen;
	Button fourteen;
	Button fifteen;
	Button sixteen;
	Button seventeen;
	Button eighteen;
	Button nineteen;
	Button shareButton;
	/**
	 * Volume passed to SoundPool for both channels; set from the volume bar as progress divided by
	 * 50, so progress 50 gives 1.0.
	 */
	float vol;
	
	ToggleButton recordToggle;
	/**
	 * Non-null only while a recording is running; the toggle and onDestroy both test it before
	 * stopping.
	 */
	MediaRecorder myAudioRecorder;
	/**
	 * Every recording writes to this one path, so a new recording replaces the last, and the share
	 * button sends the same file.
	 */
	String outputFile = null;
	SeekBar seekPitch;

	SeekBar seekVolume;
	SoundPool sp;
	int streamid, soundid;
	/**
	 * Playback rate for every key: 1 is normal speed, and the pitch bar moves it between 0.5 and
	 * 1.5.
	 */
	float pitch;
	/**
	 * Preferences file holding the saved volume under pianovol and the raw volume bar position
	 * under mseek.
	 */
	SharedPreferences mPref;
	/**
	 * Folder for recordings; the list screen reads the same folder.
	 */
	String direc = null;

	
	/**
	 * Sound ids returned by SoundPool.load, one per key, filled in onCreate and passed to play in
	 * onClick.
	 */
	int beep = 0;
	int beep2 = 0;
	int beep3 = 0;
	int beep4 = 0;
	int beep5 = 0;
	int beep6 = 0;
	int beep7 = 0;
	int beep8 = 0;
	int beep9 = 0;
	int beep10 = 0;
	int beep11 = 0;
	int beep12 = 0;
	int beep13 = 0;
	int beep14 = 0;
	int beep15 = 0;
	int beep16 = 0;
	int beep17 = 0;
	int beep18 = 0;
	int beep19 = 0;

	/**
	 * Replaced by a new ad object each time InterstitialPiano runs.
	 */
	PublisherInterstitialAd interstitialPiano;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.pianoactivity);
		InterstitialPiano();

		pitch = 1;
		streamid = 0;
		soundid = 0;
		vol = 20.5f;
		mPref = getSharedPreferences("pianofile", 0x00000014);
		// The saved volume replaces the starting value; the default applies only until the volume
		// bar has been moved once.
		vol = mPref.getFloat("pianovol", 50);

		
		direc = Environment.getExternalStorageDirectory().toString() 
				+ "/AudioFolder/";
		File audioDirectory = new File(direc);

		// Creates the recordings folder on first run; the toast appears only when the folder did
		// not exist yet.
		if (!audioDirectory.exists()) {
			audioDirectory.mkdir();
			Toast.makeText(getApplicationContext(),
					"successfully created", 1000).show();
		}

		outputFile = Environment.getExternalStorageDirectory().toString()
				+ "/AudioFolder/" + "audio.mp3";

		// Both bars run from 0 to 100.
		seekVolume = findViewById(R.id.seekVolume);
		seekVolume.setMax(100);
		seekPitch = findViewById(R.id.seekpitch);
		seekPitch.setMax(100);

		// Set before the listener is attached at the end of onCreate, so this does not call
		// onProgressChanged, and vol keeps the saved value until the bar moves.
		seekVolume.setProgress(50);
		one = findViewById(R.id.whitebutton1);
		two = findViewById(R.id.whitebutton2);
		three = findViewById(R.id.whitebutton3);
		four = findViewById(R.id.whitebutton4);
		five = findViewById(R.id.whitebutton5);
		six = findViewById(R.id.whitebutton6);
		seven = findViewById(R.id.whitebutton7);
		eight = findViewById(R.id.whitebutton8);
		nine = findViewById(R.id.whitebutton9);
		ten = findViewById(R.id.whitebutton10);
		eleven = findViewById(R.id.blkbutton1);
		twelve = findViewById(R.id.blkbutton2);
		thirteen = findViewById(R.id.blkbutton3);
		fourteen = findViewById(R.id.blkbutton4);
		fifteen = findViewById(R.id.blkbutton5);
		sixteen = findViewById(R.id.blkbutton6);
		seventeen = findViewById(R.id.blkbutton7);
		eighteen = findViewById(R.id.blkbutton8);
		nineteen = findViewById(R.id.blkbutton9);
		shareButton = findViewById(R.id.button20);
		recordingsButton = findViewById(R.id.buttonpiano);
		homeButton = findViewById(R.id.buttonHome);

		// Every key and button shares this activity as its listener, and onClick tells them apart
		// by view id.
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		ten.setOnClickListener(this);
		eleven.setOnClickListener(this);
		twelve.setOnClickListener(this);
		thirteen.setOnClickListener(this);
		fourteen.setOnClickListener(this);
		fifteen.setOnClickListener(this);
		sixteen.setOnClickListener(this);
		seventeen.setOnClickListener(this);
		eighteen.setOnClickListener(this);
		nineteen.setOnClickListener(this);
		recordingsButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		recordToggle = findViewById(R.id.toggleButton1);
		recordToggle.setOnClickListener(this);
		// Allows up to 19 streams at once, one per key, on the music stream; the last argument is
		// the sample-rate converter quality.
		sp = new SoundPool(19, AudioManager.STREAM_MUSIC, 0);

		// Each load returns the sound id that play needs later; loading runs asynchronously.
		beep = sp.load(this, R.raw.one, 1);

		beep2 = sp.load(this, R.raw.two, 1);
		beep3 = sp.load(this, R.raw.three, 1);
		beep4 = sp.load(this, R.raw.four, 1);
		beep5 = sp.load(this, R.raw.five, 1);
		beep6 = sp.load(this, R.raw.six, 1);
		beep7 = sp.load(this, R.raw.seven, 1);
		beep8 = sp.load(this, R.raw.eight, 1);
		beep9 = sp.load(this, R.raw.nine, 1);
		beep10 = sp.load(this, R.raw.ten, 1);
		beep11 = sp.load(this, R.raw.eleven, 1);
		beep12 = sp.load(this, R.raw.twelve, 1);
		beep13 = sp.load(this, R.raw.thirteen, 1);
		beep14 = sp.load(this, R.raw.fourteen, 1);
		beep15 = sp.load(this, R.raw.fifteen, 1);
		beep16 = sp.load(this, R.raw.sixteen, 1);
		beep17 = sp.load(this, R.raw.seventeen, 1);
		beep18 = sp.load(this, R.raw.eighteen, 1);
		beep19 = sp.load(this, R.raw.one, 1);

		seekVolume.setOnSeekBarChangeListener(this);

		seekPitch.setOnSeekBarChangeListener(this);

	}
	/**
	 * Both bars share this callback and are told apart by id. Pitch maps progress linearly: 0
	 * gives 0.5, 50 gives 1.0, 100 gives 1.5. Volume is progress divided by 50, so 25 gives 0.5
	 * and 100 gives 2.0. It is stored with the raw progress on every change, whether the change
	 * came from the user or from code.
	 */
	@SuppressWarnings("static-access")
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar.getId() == R.id.seekpitch) {

			pitch = (progress / 100F) + 0.5F;

		} else if (seekBar.getId() == R.id.seekVolume) {

			vol = progress / 50F;
			// commit writes synchronously, once for each step the bar moves.
			android.content.SharedPreferences.Editor editor = mPref.edit();
			editor.putFloat("pianovol", vol);
			editor.putInt("mseek", progress);
			editor.commit();
		}
	}

	/**
	 * Touching either bar first snaps it to the middle. If it was elsewhere, this goes through
	 * onProgressChanged and resets pitch or volume to 1.0 before the drag continues.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seekBar.setProgress(50);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Dispatches on the clicked view's id. Each key plays its sample once (loop 0) at priority 1,
	 * with vol on both channels and pitch as the rate.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.toggleButton1: {

			if (recordToggle.isChecked()) {

				// Turning the toggle on starts a recording when none is running; turning it off
				// stops the running one and keeps the file.
				if (myAudioRecorder== null) {
					myAudioRecorder = new MediaRecorder();
					// MediaRecorder needs this order: source, then output format, then encoder and
					// output file, then prepare before start.
					myAudioRecorder
							.setAudioSource(MediaRecorder.AudioSource.MIC);
					myAudioRecorder
							.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

					myAudioRecorder
							.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					myAudioRecorder.setOutputFile(outputFile);
					// A recorder that fails to start is released and dropped, so nothing claims
					// to record and the next checked click tries again.
					try {
						myAudioRecorder.prepare();
						myAudioRecorder.start();

						Toast.makeText(getApplicationContext(),
								"Recording started",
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
						"Audio recorded successfully",
						Toast.LENGTH_LONG).show();
			}
			break;
		}

		// Opens the recordings list, then requests a fresh interstitial that shows once it has
		// loaded.
		case R.id.buttonpiano: {

			Intent it = new Intent(Pianoactivity.this, Pianolist.class);
			startActivity(it);
			InterstitialPiano();

			break;
		}

		case R.id.button20: {
			
			// Rebuilds the path the recorder writes to and offers it as a file URI to any app that
			// accepts audio.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/AudioFolder/" + "audio.mp3";
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("audio/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"
					+ path));
			startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
		
			break;
		}

		case R.id.buttonHome: {

			// Starts the main screen without finishing this one, so the piano stays on the back
			// stack.
			Intent home = new Intent(Pianoactivity.this, MainActivity.class);
			startActivity(home);
			break;
		}

		
		// White keys one to ten play beep through beep10 in order.
		case R.id.whitebutton1: {
			sp.play(beep, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton2: {
			sp.play(beep2, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton3: {
			sp.play(beep3, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton4: {
			sp.play(beep4, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton5: {
			sp.play(beep5, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton6: {

			sp.play(beep6, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton7: {

			sp.play(beep7, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton8: {

			sp.play(beep8, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton9: {

			sp.play(beep9, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.whitebutton10: {
			sp.play(beep10, vol, vol, 1, 0, pitch);

			break;
		}

		// Black key n plays the sample numbered n plus 10; for example, blkbutton2 plays beep12.
		// Each id matches exactly one case, so the order of the cases does not matter.
		case R.id.blkbutton2: {
			sp.play(beep12, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton9: {
			sp.play(beep19, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton1: {
			sp.play(beep11, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton5: {
			sp.play(beep15, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton8: {
			sp.play(beep18, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton6: {

			sp.play(beep16, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton7: {

			sp.play(beep17, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton4: {

			sp.play(beep14, vol, vol, 1, 0, pitch);

			break;
		}
		case R.id.blkbutton3: {

			sp.play(beep13, vol, vol, 1, 0, pitch);

			break;
		}

		}

	}
	
	
	@Override
	protected void onDestroy() {
		// A recording still running when the screen closes is stopped and kept, and the
		// microphone and the samples are freed.
		if (myAudioRecorder != null) {
			myAudioRecorder.stop();
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		sp.release();
		super.onDestroy();
	}

	/**
	 * Each call builds a new ad object and request, with the unit id taken from resources. The ad
	 * covers the screen as soon as it finishes loading, with no other trigger.
	 */
	private void InterstitialPiano() {

		interstitialPiano = new PublisherInterstitialAd(this);
		interstitialPiano.setAdUnitId(getResources().getString(
				R.string.interstitial_music_id));
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()

				.build();
		interstitialPiano.loadAd(adRequest);

		interstitialPiano.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialPiano.isLoaded()) {
					interstitialPiano.show();
				}
			}
		});

	}
}
