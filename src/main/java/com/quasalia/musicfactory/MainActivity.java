/*
 * Shows the home layout without a title bar and sends a tap on any of its three instrument buttons
 * to the matching splash screen, with the activity itself acting as the one click listener for all
 * three.
 */
package com.quasalia.musicfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.quasalia.musicfactory.flute.Flutespalsh;
import com.quasalia.musicfactory.pianoo.Pianospalsh;
import com.quasalia.musicfactory.rabab.Rababspalsh;

/**
 * Home screen: one button per instrument, each opening that instrument's splash.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; Android throws if a
		// window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		findViewById(R.id.flute).setOnClickListener(this);
		findViewById(R.id.piano).setOnClickListener(this);
		findViewById(R.id.rabab).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart only by id, so a click from any other view matches no case and
		// starts nothing.
		switch (v.getId()) {
		case R.id.flute:
			startActivity(new Intent(MainActivity.this, Flutespalsh.class));
			break;
		case R.id.piano:
			startActivity(new Intent(MainActivity.this, Pianospalsh.class));
			break;
		case R.id.rabab:
			startActivity(new Intent(MainActivity.this, Rababspalsh.class));
			break;
		}
	}
}
