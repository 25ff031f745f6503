/*
 * Runs the shared recordings-list check for the piano's list and counts the interstitials shown
 * along the way.
 */
package com.quasalia.musicfactory.pianoo;

import static org.junit.Assert.assertEquals;

import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PianolistTest {

	@Test
	public void listsTheMp3RecordingsOpensATappedOneAndShowsAnInterstitial() throws Exception {
		// The ids are the piano's list button, the list view and the text view in each row.
		Screens.assertListsRecordings(Screens.open(R.id.piano), R.id.buttonpiano, R.id.pianolist, R.id.pianotext);
		// the piano's own, then for each of the two lists opened the piano's and the list's
		assertEquals(5, Screens.adsShown());
	}
}
