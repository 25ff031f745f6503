/*
 * Tests the rabab screen opened through home and its splash. Each string plays its own sample and
 * runs the screen's shared animation, and the shared recording, failed-start and share checks run
 * against the rabab's own toggle and buttons. The home button must open the home screen and show
 * one more interstitial.
 */
package com.quasalia.musicfactory.rabab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quasalia.musicfactory.MainActivity;
import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RababTest {

	private Rababactivity rabab;

	@Before
	public void open() throws Exception {
		rabab = (Rababactivity) Screens.open(R.id.rabab);
	}

	@Test
	public void splashOpensTheRababAndItsInterstitialShowsOnceLoaded() {
		assertEquals(1, Screens.adsShown());
	}

	@Test
	public void eachStringPlaysItsOwnSampleAndShakes() {
		// strings and samples are parallel arrays: the string at an index must play the sample at
		// the same index.
		int[] strings = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6 };
		int[] samples = { R.raw.c_0, R.raw.c_1, R.raw.c_2, R.raw.c_3, R.raw.c_4, R.raw.c_5 };
		for (int i = 0; i < strings.length; i++) {
			View string = rabab.findViewById(strings[i]);
			string.performClick();
			assertEquals(1, shadowOf(rabab.sp).getResourcePlaybacks(samples[i]).size());
			// assertSame checks that every string runs the very animation object the activity
			// holds.
			assertSame(rabab.ani, string.getAnimation());
		}
	}

	@Test
	public void recordOnStartsTheMicrophoneAndOffStopsAndKeepsIt() {
		// tb is the rabab's record toggle.
		Screens.assertRecords(rabab.tb, () -> rabab.myAudioRecorder);
	}

	@Test
	public void aRecorderThatFailsToStartIsDroppedAndClosingStopsARunningOne() {
		Screens.assertFailedOrClosedRecordingIsReleased(Rababactivity.class, R.id.togglepiano, r -> r.myAudioRecorder);
	}

	@Test
	public void shareSendsTheRecordingAndHomeOpensTheHomeScreenWithAnInterstitial() {
		Screens.assertSharesRecording(rabab, R.id.sharerabab);
		rabab.findViewById(R.id.homerabab).performClick();
		// Idling the main looper runs any work the home button left posted before the intent and
		// the ad count are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(rabab).getNextStartedActivity().getComponent().getClassName());
		// Two shows: one from opening through the splash and one from the home button.
		assertEquals(2, Screens.adsShown());
	}
}
