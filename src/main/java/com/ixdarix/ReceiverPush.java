package com.ixdarix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Tells Parse push handling to open LoadNewsActivity when a notification is opened.
 */
public class ReceiverPush extends ParsePushBroadcastReceiver {

	@Override
	protected Class<? extends Activity> getActivity(Context context, Intent intent) {
		return LoadNewsActivity.class;
	}

}
