package com.quasalia.musicfactory.rabab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.quasalia.musicfactory.R;

import java.io.File;
import java.util.ArrayList;

public class Rabablist extends Activity {
	ListView lv;
	 /**
	  * The trailing slash matters: getListFiles cuts exactly this many characters off each full
	  * path.
	  */
	 String root = Environment.getExternalStorageDirectory().toString()
			 + "/AudioFolder/";
	
		ArrayList<String> files;
		Appnext appnext;
	@Override
	protected void onCreate(Bundle  savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.giutarlist);
		
	    appnext = new Appnext ( this );
        appnext.setAppID("YOUR_APPNEXT_APP_ID");
        appnext.showBubble();
		 
	 lv=findViewById(R.id.listView);
	 File audioDirectory=new File(root);
	if (!audioDirectory.exists()) {
		audioDirectory.mkdir();

		Toast.makeText(getApplicationContext(),
				"Create Dir Successfully", 1000).show();
	}		
	 // If the folder cannot be listed, this gives an empty list and no rows are shown.
	 files=getListFiles(new File(root));
		 
	RecordingsAdapter adapter=new RecordingsAdapter();
	lv.setAdapter(adapter);
	
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener ()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// position indexes the same list the adapter displays.
			String path = Environment.getExternalStorageDirectory()
					.toString()+ "/AudioFolder/"+files.get(position);
			 
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
 
		    File file = new File(path);
		    intent.setDataAndType(Uri.fromFile(file),"audio/*");
			startActivity(intent);
		}
		
		
	});
	}

	 /**
	  * Recurses into subfolders and returns paths relative to AudioFolder, which the click
	  * handler joins back to it. The case-insensitive suffix
	  * test accepts "a.MP3" and also any name simply ending in "mp3".
	  */
	 private ArrayList<String> getListFiles(File parentDir) {
	        ArrayList<String> inFiles = new ArrayList<String>();
	        File[] files = parentDir.listFiles();
	        // directory unreadable or missing
	        if (files == null) {
	            return inFiles;
	        }
	        for (File file : files) {
	            if (file.isDirectory()) {
	                inFiles.addAll(getListFiles(file));
	            } else {
	                if(file.getName().toLowerCase().endsWith("mp3")){
	                    // For example, with root "/storage/emulated/0/AudioFolder/" and a file at
	                    // ".../AudioFolder/sub/a.mp3", this stores "sub/a.mp3".
	                    inFiles.add(file.getPath().substring(root.length()));
	                }
	            }
	        }
	        return inFiles;
	    }
	 /**
	  * Both getItem and getItemId return the position itself, and each row is inflated new to show
	  * one relative path.
	  */
	 public class RecordingsAdapter extends BaseAdapter
		{
			
			@Override
			public int getCount() {
				
				// The row count follows the list built in onCreate, so an empty folder gives an
				// empty list view.
				return files.size();
			}

			@Override
			public Object getItem(int position) {
				
				return position  ;
			}

			@Override
			public long getItemId(int position) {
				
				return position ;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater rababinflater=getLayoutInflater();
				View view=rababinflater.inflate(R.layout.giutar_itemlist, parent,false);
				TextView tv=view.findViewById(R.id.rababtext);
				tv.setText(files.get(position));
			
			return view;
				
			}
			
		}
	 @Override
	 protected void onDestroy() {
		 
			super.onDestroy();
				 // This removes the bubble that onCreate showed.
				 appnext.hideBubble();
			super.onDestroy();
		}
}
