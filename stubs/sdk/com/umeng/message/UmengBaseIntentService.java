// Stand-in for the Umeng push SDK class com.umeng.message.UmengBaseIntentService.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The service that push messages are delivered to: each intent it is started with (the message
 * JSON in the "body" extra) is handed to onMessage, one at a time on the main thread.
 */
public abstract class UmengBaseIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessage(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one message; subclasses call super first. */
    protected void onMessage(Context context, Intent intent) {
        Log.d("UmengBaseIntentService", "message " + intent.getStringExtra("body"));
    }
}
