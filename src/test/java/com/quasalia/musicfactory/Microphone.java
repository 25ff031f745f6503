/*
 * Shadows MediaRecorder so a test picks the amplitude it reports and can make prepare throw on
 * demand.
 */
package com.quasalia.musicfactory;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Robolectric has no microphone: a test sets the level that getMaxAmplitude reports, and whether
 * prepare fails as it does when the microphone is busy or not allowed.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
	/**
	 * Both fields are static, so every recorder shares them and they outlive a test; tests set
	 * them back before use.
	 */
	public static int level;
	public static boolean unavailable;

	@Implementation
	protected int getMaxAmplitude() {
		return level;
	}

	@Implementation
	protected void prepare() {
		if (unavailable) {
			throw new IllegalStateException("microphone unavailable");
		}
		// Calling the parent keeps the shadow's own state tracking, which tests read later.
		super.prepare();
	}
}
