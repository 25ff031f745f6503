/*
 * Tests the piano screen opened through home and its splash. Keys play their own samples at the
 * screen's volume and pitch, the volume and pitch bars change those values, and the volume is kept
 * for the next start; recording, sharing and the home button are checked too. Fields such as sp,
 * vol and pitch are read straight from the activity.
 */
package com.quasalia.musicfactory.pianoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.quasalia.musicfactory.MainActivity;
import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PianoTest {

	private Pianoactivity piano;

	@Before
	public void open() throws Exception {
		piano = (Pianoactivity) Screens.open(R.id.piano);
	}

	/**
	 * Clicks the key and returns the first recorded playback of the sample; get(0) throws if the
	 * key played nothing.
	 */
	private ShadowSoundPool.Playback press(Pianoactivity screen, int key, int sample) {
		screen.findViewById(key).performClick();
		return shadowOf(screen.sp).getResourcePlaybacks(sample).get(0);
	}

	@Test
	public void splashOpensThePianoAndItsInterstitialShowsOnceLoaded() {
		assertEquals(1, Screens.adsShown());
	}

	@Test
	public void aWhiteAndABlackKeyPlayTheirOwnSamplesAtTheCurrentVolumeAndPitch() {
		// Each pair is a key id and the sample it must play: one white key and two black ones.
		for (int[] key : new int[][] { { R.id.whitebutton2, R.raw.two }, { R.id.blkbutton1, R.raw.eleven },
				{ R.id.blkbutton4, R.raw.fourteen } }) {
			ShadowSoundPool.Playback played = press(piano, key[0], key[1]);
			// The expected values come from the activity's own vol and pitch, so this checks that
			// play receives them unchanged.
			assertEquals(piano.vol, played.leftVolume, 0);
			assertEquals(piano.vol, played.rightVolume, 0);
			assertEquals(piano.pitch, played.rate, 0);
		}
	}

	@Test
	public void theBarsSetVolumeAndPitchAndTheVolumeIsReadBackAtTheNextStart() {
		// Worked numbers: volume progress 80 gives volume 1.6, and pitch progress 25 gives rate
		// 0.75.
		piano.seekVolume.setProgress(80);
		piano.seekPitch.setProgress(25);
		ShadowSoundPool.Playback played = press(piano, R.id.whitebutton1, R.raw.one);
		assertEquals(1.6f, played.leftVolume, 0);
		assertEquals(0.75f, played.rate, 0);

		// A second activity built directly must start at volume 1.6, so the volume outlives the
		// screen; pitch is not checked here.
		Pianoactivity again = Robolectric.buildActivity(Pianoactivity.class).setup().get();
		assertEquals(1.6f, press(again, R.id.whitebutton1, R.raw.one).leftVolume, 0);
	}

	@Test
	public void recordOnStartsTheMicrophoneAndOffStopsAndKeepsIt() {
		// The lambda reads the field on each call, so Screens sees whatever recorder the activity
		// holds at that moment.
		Screens.assertRecords(piano.recordToggle, () -> piano.myAudioRecorder);
	}

	@Test
	public void aRecorderThatFailsToStartIsDroppedAndClosingStopsARunningOne() {
		Screens.assertFailedOrClosedRecordingIsReleased(Pianoactivity.class, R.id.toggleButton1, p -> p.myAudioRecorder);
	}

	@Test
	public void shareSendsTheRecordingAndHomeOpensTheHomeScreen() {
		Screens.assertSharesRecording(piano, R.id.button20);
		piano.findViewById(R.id.buttonHome).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(piano).getNextStartedActivity().getComponent().getClassName());
	}
}
