package com.quasalia.musicfactory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Moves through the app's screens as the system would: each one is built from the intent that started it. */
public final class Screens {

	private Screens() {
	}

	public static Activity show(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The home screen, from the launcher's intent for this package. */
	public static Activity launch() throws ClassNotFoundException {
		return show(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quasalia.musicfactory"));
	}

	/** The screen that the given one started last. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		return show(shadowOf(from).getNextStartedActivity());
	}

	/** The instrument behind a home button, through its splash, which opens it after 3 s and finishes. */
	public static Activity open(int homeButton) throws ClassNotFoundException {
		Activity home = launch();
		home.findViewById(homeButton).performClick();
		Activity splash = next(home);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2950));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(splash.isFinishing());
		return next(splash);
	}

	/** How many interstitials have been shown so far. */
	public static long adsShown() {
		return ShadowLog.getLogsForTag("PublisherInterstitialAd").stream()
				.filter(item -> item.type == Log.INFO).count();
	}
}
