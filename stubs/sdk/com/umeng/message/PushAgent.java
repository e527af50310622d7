// Stand-in for the Umeng push SDK class com.umeng.message.PushAgent.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Registers the device with a registration id made here. There is no push server, so no message
 * arrives by itself; a message is delivered by starting the push service with the "body" extra.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";

    private static PushAgent instance;

    private boolean enabled;
    private Class<? extends UmengBaseIntentService> pushIntentServiceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Turns push on and reports the registration id, made on the first call. */
    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        String registrationId = UmengRegistrar.register();
        Log.d(TAG, "enabled, registration id " + registrationId);
        if (callback != null) {
            callback.onRegistered(registrationId);
        }
    }

    /** Turns push off; the registration id is kept for a later enable. */
    public void disable(IUmengUnregisterCallback callback) {
        enabled = false;
        Log.d(TAG, "disabled");
        if (callback != null) {
            callback.onUnregistered(UmengRegistrar.registrationId);
        }
    }

    /** The service that receives the push messages. */
    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        pushIntentServiceClass = serviceClass;
        Log.d(TAG, "push intent service " + serviceClass.getName());
    }

    /** Records an app start (the real SDK counts it for push statistics). */
    public void onAppStart() {
        Log.d(TAG, "app start, push " + (enabled ? "on" : "off") + ", service "
                + (pushIntentServiceClass == null ? "none" : pushIntentServiceClass.getName()));
    }
}
