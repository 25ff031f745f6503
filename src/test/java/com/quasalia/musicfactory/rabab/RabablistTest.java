package com.quasalia.musicfactory.rabab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quasalia.musicfactory.R;
import com.quasalia.musicfactory.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RabablistTest {

	private Activity rabab;

	@Before
	public void open() throws Exception {
		rabab = Screens.open(R.id.rabab);
	}

	private Activity recordings() throws Exception {
		rabab.findViewById(R.id.playsoound).performClick();
		return Screens.next(rabab);
	}

	@Test
	public void listsTheMp3RecordingsOpensATappedOneAndShowsAnInterstitial() throws Exception {
		Screens.audioFolder("take.mp3", "notes.txt");
		Screens.assertListsRecordings(recordings(), R.id.listView, R.id.rababtext);
		// the rabab's own and the one requested with the list
		assertEquals(2, Screens.adsShown());
	}

	@Test
	public void createsTheRecordingsFolderWhenItIsMissing() throws Exception {
		File folder = Screens.audioFolder();
		recordings();
		assertTrue(folder.isDirectory());
	}

	@Test
	public void showsTheBubbleAndHidesItWhenClosed() throws Exception {
		rabab.findViewById(R.id.playsoound).performClick();
		ActivityController<Rabablist> list = Robolectric.buildActivity(Rabablist.class,
				shadowOf(rabab).getNextStartedActivity()).setup();
		assertEquals("show bubble YOUR_APPNEXT_APP_ID", ShadowLog.getLogsForTag("Appnext").get(0).msg);
		list.pause().stop().destroy();
		assertEquals("hide bubble YOUR_APPNEXT_APP_ID", ShadowLog.getLogsForTag("Appnext").get(1).msg);
	}
}
