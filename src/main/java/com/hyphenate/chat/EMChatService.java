package com.hyphenate.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The IM background service that ProcessGuard names for each registered package.
 */
public class EMChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
