// Stand-in for the Appnext SDK, which no registry here serves: the bubble is only logged.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext {

	private String appId;

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void showBubble() {
		Log.i("Appnext", "show bubble " + appId);
	}

	public void hideBubble() {
		Log.i("Appnext", "hide bubble " + appId);
	}
}
