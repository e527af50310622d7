// Stand-in for the Umeng push SDK interface com.umeng.message.IUmengRegisterCallback.
package com.umeng.message;

public interface IUmengRegisterCallback {

    /** Called once the device is registered, with its registration id (device token). */
    void onRegistered(String registrationId);
}
