/*
 * Tests the rabab's recordings list: the shared list check with its interstitial count, and that
 * the list shows the Appnext bubble when it is created and hides it when it is destroyed. The
 * bubble is checked through the log lines the Appnext stub writes.
 */
package com.quasalia.musicfactory.rabab;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class RabablistTest {

	private Activity rabab;

	@Before
	public void open() throws Exception {
		rabab = Screens.open(R.id.rabab);
	}

	@Test
	public void listsTheMp3RecordingsOpensATappedOneAndShowsAnInterstitial() throws Exception {
		Screens.assertListsRecordings(rabab, R.id.playsoound, R.id.listView, R.id.rababtext);
		// the rabab's own and one for each of the two lists opened
		assertEquals(3, Screens.adsShown());
	}

	@Test
	public void showsTheBubbleAndHidesItWhenClosed() throws Exception {
		rabab.findViewById(R.id.playsoound).performClick();
		// The list is built here from the intent the rabab started, not through Screens.next, so
		// the test keeps its controller and can destroy it.
		ActivityController<Rabablist> list = Robolectric.buildActivity(Rabablist.class,
				shadowOf(rabab).getNextStartedActivity()).setup();
		// The first Appnext line must be the show, logged during setup, with the app id the list
		// set.
		assertEquals("show bubble YOUR_APPNEXT_APP_ID", ShadowLog.getLogsForTag("Appnext").get(0).msg);
		// The hide must happen somewhere in pause, stop or destroy, which makes it the second
		// Appnext line.
		list.pause().stop().destroy();
		assertEquals("hide bubble YOUR_APPNEXT_APP_ID", ShadowLog.getLogsForTag("Appnext").get(1).msg);
	}
}
