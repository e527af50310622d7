// Stand-in for the Umeng push SDK interface com.umeng.message.IUmengUnregisterCallback.
package com.umeng.message;

public interface IUmengUnregisterCallback {

    /** Called once push is turned off, with the registration id that no longer receives. */
    void onUnregistered(String registrationId);
}
