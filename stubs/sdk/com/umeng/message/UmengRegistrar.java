// Stand-in for the Umeng push SDK class com.umeng.message.UmengRegistrar.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Holds the registration id that PushAgent made for this process.
 */
public class UmengRegistrar {

    static volatile String registrationId = "";

    /** The registration id, or "" before PushAgent.enable has registered the device. */
    public static String getRegistrationId(Context context) {
        return registrationId;
    }

    /** Makes the registration id on the first call and returns it. */
    static synchronized String register() {
        if (registrationId.length() == 0) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        return registrationId;
    }
}
