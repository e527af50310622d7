// Stand-in for the Umeng update SDK class com.umeng.update.UmengUpdateAgent.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Update check without an update server: every check finds no update. The result goes to the
 * listener on the main thread, as the real SDK delivers it.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    private static volatile boolean updateOnlyWifi = true;
    private static volatile boolean updateAutoPopup = true;
    private static volatile UmengUpdateListener updateListener;

    /** Checks for an update and reports status 1 (no update) to the listener, if one is set. */
    public static void update(Context context) {
        Log.d(TAG, "check for update (only on Wi-Fi: " + updateOnlyWifi + ", auto popup: "
                + updateAutoPopup + "): no update");
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(1, null);
            }
        });
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /** Whether an available update opens its dialog by itself (there never is one here). */
    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Shows the dialog of an update; no update is ever found here, so there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        Log.d(TAG, "no update to show");
    }
}
