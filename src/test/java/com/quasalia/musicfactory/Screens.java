/*
 * Test helpers that build each screen from the intent that started it, walk from home through the
 * splash to an instrument, and hold the shared checks for recording, sharing and the recordings
 * list. Every screen is set up and then the main looper is drained, so posted work such as an
 * interstitial load has finished before a test looks. Intents are taken from the starting
 * activity's queue, so each helper uses up the one it takes and the next helper sees the one after
 * it.
 */
package com.quasalia.musicfactory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.Function;
import java.util.function.Supplier;

/** Moves through the app's screens as the system would: each one is built from the intent that started it. */
public final class Screens {

	private Screens() {
	}

	/**
	 * The class comes from the intent's component, so an intent with no component, such as a
	 * chooser, cannot be shown here, and a class that is not an Activity makes asSubclass throw.
	 */
	public static Activity show(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, with the intent as its
		// starting intent.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling runs the tasks that setup posted, such as the stub's ad load and its listener.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The home screen, from the launcher's intent for this package. */
	public static Activity launch() throws ClassNotFoundException {
		// A package with no launcher activity gives null here, which then fails in show.
		return show(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quasalia.musicfactory"));
	}

	/** The screen that the given one started last. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so the next call gives the intent
		// started after it.
		return show(shadowOf(from).getNextStartedActivity());
	}

	/** The instrument behind a home button, through its splash, which opens it after 3 s and finishes. */
	public static Activity open(int homeButton) throws ClassNotFoundException {
		Activity home = launch();
		home.findViewById(homeButton).performClick();
		Activity splash = next(home);
		// The splash is checked at 2950 ms, when it must not have started anything yet, and at
		// 3000 ms, when it must have started the instrument and be finishing.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2950));
		// peekNextStartedActivity leaves the intent in the queue, so next can still take it below.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(splash.isFinishing());
		return next(splash);
	}

	/**
	 * The recordings list opened from an instrument: it creates AudioFolder when missing, lists only
	 * the .mp3 names found there, and opens a tapped one as audio.
	 */
	public static void assertListsRecordings(Activity instrument, int recordingsButton, int listId, int textId)
			throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "AudioFolder");
		// The files are deleted first because a directory that still holds files cannot be
		// deleted, and the folder must be gone so the first opening proves the list creates it.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		instrument.findViewById(recordingsButton).performClick();
		// This first list is opened only to create the folder; its screen is not checked.
		next(instrument);
		assertTrue(folder.isDirectory());

		// One .mp3 and one other file, so a count of 1 proves the list filters by extension.
		new File(folder, "take.mp3").createNewFile();
		new File(folder, "notes.txt").createNewFile();
		instrument.findViewById(recordingsButton).performClick();
		Activity list = next(instrument);
		ListView view = list.findViewById(listId);
		assertEquals(1, view.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row.
		TextView row = view.getAdapter().getView(0, null, view).findViewById(textId);
		assertEquals("take.mp3", row.getText().toString());
		view.performItemClick(row, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("audio/*", open.getType());
		assertEquals(Uri.fromFile(new File(folder, "take.mp3")), open.getData());
	}

	/** The share button sends AudioFolder/audio.mp3 as audio through a chooser. */
	public static void assertSharesRecording(Activity instrument, int shareButton) {
		instrument.findViewById(shareButton).performClick();
		Intent chooser = shadowOf(instrument).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("audio/*", send.getType());
		// The stream is a Uri, so only the end is compared, which leaves out its scheme.
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()
				.endsWith(Environment.getExternalStorageDirectory() + "/AudioFolder/audio.mp3"));
	}

	/** The record toggle: on records the microphone into AudioFolder/audio.mp3, off stops and keeps it. */
	public static void assertRecords(ToggleButton toggle, Supplier<MediaRecorder> recorder) {
		// The supplier is read again after each click because the activity replaces its recorder,
		// and after stop it must be null.
		toggle.performClick();
		ShadowMediaRecorder started = shadowOf(recorder.get());
		assertEquals(MediaRecorder.AudioSource.MIC, started.getAudioSource());
		assertEquals(Environment.getExternalStorageDirectory() + "/AudioFolder/audio.mp3", started.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, started.getState());
		assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
		toggle.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, started.getState());
		assertNull(recorder.get());
		assertEquals("Audio recorded successfully", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A recorder that fails to start is dropped, with no started toast, so the toggle's next off
	 * stops nothing and its next on tries again; closing the screen stops and frees a running one.
	 */
	public static <A extends Activity> void assertFailedOrClosedRecordingIsReleased(Class<A> screen, int toggle,
			Function<A, MediaRecorder> recorder) {
		// A fresh activity is built directly, without the splash, so this controller can take it
		// all the way to destroy.
		ActivityController<A> controller = Robolectric.buildActivity(screen).setup();
		View record = controller.get().findViewById(toggle);
		// The flag is static, so finally resets it even if the click throws; otherwise later tests
		// would find the microphone unavailable.
		Microphone.unavailable = true;
		try {
			record.performClick();
		} finally {
			Microphone.unavailable = false;
		}
		assertNull(recorder.apply(controller.get()));
		assertNotEquals("Recording started", ShadowToast.getTextOfLatestToast());
		// The toggle flips on every click even when starting failed, so it is on now; these two
		// clicks turn it off, which stops nothing, and then on, which starts again.
		record.performClick();
		record.performClick();
		MediaRecorder running = recorder.apply(controller.get());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(running).getState());
		// The recorder must be released by the time the activity is destroyed; which lifecycle
		// step frees it is not checked.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(running).getState());
	}

	/** How many interstitials have been shown so far. */
	public static int adsShown() {
		// Each show() of the stub interstitial writes one log line under this tag, so the count is
		// the number of shows so far.
		return ShadowLog.getLogsForTag("PublisherInterstitialAd").size();
	}
}
