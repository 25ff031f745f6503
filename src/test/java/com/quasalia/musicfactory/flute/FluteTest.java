/*
 * Tests the flute screen opened through home and its splash. Sliding or holding a finger on its
 * buttons plays samples from its SoundPool at a volume set by the microphone level, and the
 * settings, background, microphone and share controls are checked as well. Touches go to the whole
 * button row, not to a single button, so the screen itself must find the button under the finger.
 * The microphone level and failure are set through the static Microphone shadow, which is reset
 * before every test.
 */
package com.quasalia.musicfactory.flute;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quasalia.musicfactory.Microphone;
import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FluteTest {

	private MainFlute flute;
	private View row;
	private ShadowSoundPool pool;

	@Before
	public void open() throws Exception {
		// Static shadow state outlives a test, so both values are set back before the screen is
		// built.
		Microphone.level = 0;
		Microphone.unavailable = false;
		flute = (MainFlute) Screens.open(R.id.flute);
		row = flute.findViewById(R.id.relativelayout);
		// The pool's shadow records each sample played, by resource id, together with the volumes
		// used.
		pool = shadowOf(flute.spool);
	}

	private void touch(int action, int x, int y) {
		// Coordinates are in the row's own space, since the events go to the row; the down time
		// and event time are 0 because only positions matter here.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void slideOnto(int button) {
		View b = flute.findViewById(button);
		// A down at (4, 4) is taken to be in free space, so it is the move that follows that
		// reaches the button.
		touch(MotionEvent.ACTION_DOWN, 4, 4);
		// getLeft and the others are relative to the button's parent, so this centre matches the
		// row's space only when the row is that parent.
		touch(MotionEvent.ACTION_MOVE, (b.getLeft() + b.getRight()) / 2, (b.getTop() + b.getBottom()) / 2);
	}

	private void idle(int millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(int id) {
		return ((TextView) flute.findViewById(id)).getText().toString();
	}

	private boolean pressed(int button) {
		int[] state = flute.findViewById(button).getBackground().getState();
		// A pressed button's background includes state_pressed in its state set.
		return Arrays.stream(state).anyMatch(s -> s == android.R.attr.state_pressed);
	}

	@Test
	public void splashOpensTheFluteAndItsInterstitialShowsOnceLoaded() {
		// Opening through the splash shows the interstitial once, after the stub's load completes
		// on the looper.
		assertEquals(1, Screens.adsShown());
	}

	@Test
	public void slidingFromFreeSpaceOverAButtonPlaysItsSampleAtTheLevelsVolume() {
		// At level 2999 the slide marks the button but plays nothing, so 2999 is below the level
		// that makes a sound.
		Microphone.level = 2999;
		slideOnto(R.id.button2);
		assertFalse(pool.wasResourcePlayed(R.raw.sound_b));
		assertEquals("B2", text(R.id.button_indicator));

		// At level 10000, button3 plays sound_c at volume 0.5, and button2, which the finger left,
		// still never sounded.
		Microphone.level = 10000;
		slideOnto(R.id.button3);
		assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.sound_c).get(0).leftVolume, 0);
		assertFalse(pool.wasResourcePlayed(R.raw.sound_b));
		View b3 = flute.findViewById(R.id.button3);
		// The screen shows the touch x in textView4 and the touch y in textView3.
		assertEquals(String.valueOf((b3.getLeft() + b3.getRight()) / 2), text(R.id.textView4));
		assertEquals(String.valueOf((b3.getTop() + b3.getBottom()) / 2), text(R.id.textView3));
		assertEquals("10000", text(R.id.meter));
		assertEquals("B3", text(R.id.button_indicator));
		// The pressed state follows the finger: only the button under it shows as pressed.
		assertTrue(pressed(R.id.button3));
		assertFalse(pressed(R.id.button2));
	}

	@Test
	public void holdingAButtonRepeatsEvery200msInItsOwnOrderUntilReleasedOrCancelled() {
		Microphone.level = 7000;
		View b2 = flute.findViewById(R.id.button2);
		int x = (b2.getLeft() + b2.getRight()) / 2, y = (b2.getTop() + b2.getBottom()) / 2;
		// A down on the button centre plays nothing at once; repeats come every 200 ms.
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(150);
		assertFalse(pool.wasResourcePlayed(R.raw.sound_d));
		// After 400 ms in all, repeats at 200 and 400 ms give two plays of sound_d, at volume 0.02
		// for level 7000; held, button2 plays sound_d, and sound_b is never played.
		idle(250);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.sound_d).size());
		assertEquals(0.02f, pool.getResourcePlaybacks(R.raw.sound_d).get(0).leftVolume, 0);
		assertFalse(pool.wasResourcePlayed(R.raw.sound_b));
		touch(MotionEvent.ACTION_UP, x, y);
		// A further second of idling after the release adds no plays, so the repeat stops on up.
		idle(1000);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.sound_d).size());

		touch(MotionEvent.ACTION_DOWN, x, y);
		// A cancel right after down stops the repeat before the first one at 200 ms.
		touch(MotionEvent.ACTION_CANCEL, x, y);
		idle(1000);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.sound_d).size());
	}

	@Test
	public void theMicrophoneIsFreedOnPauseAndAFailedStartIsRetriedOnResume() {
		Microphone.unavailable = true;
		// Built directly while the microphone fails, so the private recorder field must still be
		// null.
		ActivityController<MainFlute> controller = Robolectric.buildActivity(MainFlute.class).setup();
		assertNull(ReflectionHelpers.getField(controller.get(), "voiceDetector"));
		Microphone.unavailable = false;
		// Pause and then resume must retry and leave a recorder that is recording; the next pause
		// must release it.
		controller.pause().resume();
		MediaRecorder mic = ReflectionHelpers.getField(controller.get(), "voiceDetector");
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mic).getState());
		controller.pause();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
	}

	@Test
	public void settingsStepsTheSoundSetWhichShiftsWhatEachButtonPlays() {
		View settings = flute.findViewById(R.id.settings);
		String labels = "";
		// The label is read after each of four clicks; "1231" shows the set goes 1, 2, 3 and then
		// wraps back to 1.
		for (int i = 0; i < 4; i++) {
			settings.performClick();
			idle(100);
			labels += text(R.id.settings);
		}
		assertEquals("1231", labels);

		Microphone.level = 4000;
		// With the set back at 1 after four clicks, button4 plays sound_a, not sound_d.
		slideOnto(R.id.button4);
		assertTrue(pool.wasResourcePlayed(R.raw.sound_a));
		assertFalse(pool.wasResourcePlayed(R.raw.sound_d));
	}

	@Test
	public void nextAndPreviousChangeTheBackground() {
		View layout = flute.findViewById(R.id.layout_a);
		int[] clicks = { R.id.next, R.id.next, R.id.previous };
		// Expected backgrounds after each click: next gives home_bg_a, next gives home_bg_c, and
		// previous gives home_bg_a again.
		int[] backgrounds = { R.drawable.home_bg_a, R.drawable.home_bg_c, R.drawable.home_bg_a };
		for (int i = 0; i < clicks.length; i++) {
			flute.findViewById(clicks[i]).performClick();
			idle(100);
			// The shadow drawable records the resource it was created from.
			assertEquals(backgrounds[i], shadowOf(layout.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void shareOffersTheAppsStoreLinkThroughAChooser() {
		flute.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(flute).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// Only the end of the text is checked: the app id at the end of the store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("store/apps/details?id=com.quasalia.musicfactory"));
	}
}
