package com.arellomobile.android.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK, which is not rebuilt: there is no push server to register with, so
 * the start is only logged. Pushes arrive as the broadcast
 * {@code <package>.action.PUSH_MESSAGE_RECEIVE} with the extra {@code pw_data_json_string}.
 */
public class PushManager {

	private final String appId;

	public PushManager(Context context, String appId, String senderId) {
		this.appId = appId;
	}

	public void onStartup(Context context) {
		Log.d("PushManager", "startup " + appId + ": no push server");
	}
}
