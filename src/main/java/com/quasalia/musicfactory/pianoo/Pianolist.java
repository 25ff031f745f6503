/*
 * Lists every file ending in mp3 under AudioFolder on external storage, subfolders included, and
 * opens a tapped entry in any app that views audio. onCreate creates the folder if it is missing
 * and collects relative paths once through getListFiles into files. The adapter and the item click
 * listener both index that list by position. An interstitial ad is requested on creation and shown
 * as soon as it loads.
 */
package com.quasalia.musicfactory.pianoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.quasalia.musicfactory.R;

import java.io.File;
import java.util.ArrayList;

public class Pianolist extends Activity {
	ListView lv;

	/**
	 * Ends with a slash, and getListFiles cuts exactly this many characters from each path, so a
	 * file at AudioFolder/sub/a.mp3 is stored as sub/a.mp3.
	 */
	String root = Environment.getExternalStorageDirectory().toString()
			+ "/AudioFolder/";
	ArrayList<String> files;
	PublisherInterstitialAd interstitialAd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pianolist);
		InterstitialAdmob();
		lv = findViewById(R.id.pianolist);

		File audioDirectory = new File(root);

		if (!audioDirectory.exists()) {
			audioDirectory.mkdir();
			Toast.makeText(getApplicationContext(), "Create Dir Successfully",
					1000).show();
		}

		// The list is read once here, so recordings made later appear only after the activity is
		// created again. getListFiles stores paths relative to the top folder.
		files = getListFiles(new File(root));

		RecordingsAdapter adapter = new RecordingsAdapter();

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The path is rebuilt from the top folder plus the stored relative path.
				String path = Environment.getExternalStorageDirectory()
						.toString() + "/AudioFolder/" + files.get(position);

				Intent intent = new Intent();

				intent.setAction(android.content.Intent.ACTION_VIEW);

				File file = new File(path);

				intent.setDataAndType(Uri.fromFile(file), "audio/*");
				startActivity(intent);

			}

		});

	}

	/**
	 * Builds a new ad object and request each time; it shows from onAdLoaded.
	 */
	private void InterstitialAdmob() {

		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()

				.build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

	}

	/**
	 * Walks parentDir depth first, recursing into each subfolder, and keeps files whose
	 * lower-cased name ends in mp3. The order follows listFiles, which does not guarantee any
	 * order.
	 */
	private ArrayList<String> getListFiles(File parentDir) {
		ArrayList<String> inFiles = new ArrayList<String>();
		File[] files = parentDir.listFiles();
		// listFiles() returns null when the directory cannot be read
		if (files == null) {
			return inFiles;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				inFiles.addAll(getListFiles(file));
			} else {
				if (file.getName().toLowerCase().endsWith("mp3")) {
					// Every child path starts with the folder path. The File built from root drops
					// the trailing slash, and the separator before each child name makes up that
					// character again.
					inFiles.add(file.getPath().substring(root.length()));
				}
			}
		}
		return inFiles;
	}

	/**
	 * Positions index straight into files, which holds paths relative to the top folder.
	 */
	public class RecordingsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return files.size();
		}

		/**
		 * Returns the position, not the path; the click listener reads files directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View rowview = getLayoutInflater().inflate(
					R.layout.piano_singleitem, parent, false);

			TextView tv = rowview.findViewById(R.id.pianotext);

			// Each row shows the relative path stored in files at that position.
			tv.setText(files.get(position));

			return rowview;
		}

	}

}
