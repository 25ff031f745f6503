package com.quasalia.musicfactory.pianoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PianolistTest {

	private Activity piano;

	@Before
	public void open() throws Exception {
		piano = Screens.open(R.id.piano);
	}

	private Activity recordings() throws Exception {
		piano.findViewById(R.id.buttonpiano).performClick();
		return Screens.next(piano);
	}

	@Test
	public void listsTheMp3RecordingsOpensATappedOneAndShowsAnInterstitial() throws Exception {
		Screens.audioFolder("take.mp3", "notes.txt");
		Screens.assertListsRecordings(recordings(), R.id.pianolist, R.id.pianotext);
		// the piano's own, the one requested with the list, and the list's
		assertEquals(3, Screens.adsShown());
	}

	@Test
	public void createsTheRecordingsFolderWhenItIsMissing() throws Exception {
		File folder = Screens.audioFolder();
		recordings();
		assertTrue(folder.isDirectory());
	}
}
