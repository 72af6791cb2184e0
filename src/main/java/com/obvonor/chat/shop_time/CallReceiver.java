/*
 * Handles an incoming-call broadcast by logging its arrival, and does nothing at all while
 * ChatManager reports no connection.
 */
package com.obvonor.chat.shop_time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.obvonor.chat.shop_gg.ChatManager;

/**
 * 电话接收
 */

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ChatManager.getInstance().isConnected ())
			return;
		// Caller and call kind arrive as the "from" and "type" string extras.
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		if("video".equals(type)){
		    // video call
        }
		EMLog.d("CallReceiver","app received a incoming call");
	}


}
