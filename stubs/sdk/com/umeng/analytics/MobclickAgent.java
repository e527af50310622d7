// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts events in this process instead of sending them to Umeng. Page sessions are only logged.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static final Map<String, Integer> EVENTS = new HashMap<String, Integer>();
    private static boolean debugMode;

    /** Counts one more event with this id (the app calls it from background threads too). */
    public static void onEvent(Context context, String eventId) {
        int count;
        synchronized (EVENTS) {
            Integer old = EVENTS.get(eventId);
            count = old == null ? 1 : old + 1;
            EVENTS.put(eventId, count);
        }
        if (debugMode) {
            Log.d(TAG, "onEvent " + eventId + " (" + count + ")");
        }
    }

    /** How many times the event was sent in this process. */
    public static int getEventCount(String eventId) {
        synchronized (EVENTS) {
            Integer count = EVENTS.get(eventId);
            return count == null ? 0 : count;
        }
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "onResume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "onPause " + context.getClass().getName());
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
