/*
 * Checks, from one launched home screen, that each instrument button starts that instrument's
 * splash by comparing the class names of the intents the screen started.
 */
package com.quasalia.musicfactory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quasalia.musicfactory.flute.Flutespalsh;
import com.quasalia.musicfactory.pianoo.Pianospalsh;
import com.quasalia.musicfactory.rabab.Rababspalsh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachInstrumentButtonOpensItsSplash() throws Exception {
		Activity home = Screens.launch();
		int[] buttons = { R.id.flute, R.id.piano, R.id.rabab };
		Class<?>[] splashes = { Flutespalsh.class, Pianospalsh.class, Rababspalsh.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click queues one intent and getNextStartedActivity takes the oldest, so each
			// check reads the intent from the click just made; the two arrays must stay in the
			// same order.
			home.findViewById(buttons[i]).performClick();
			assertEquals(splashes[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
