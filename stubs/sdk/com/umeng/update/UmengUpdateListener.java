// Stand-in for the Umeng update SDK interface com.umeng.update.UmengUpdateListener.
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * @param updateStatus 0 update available, 1 no update, 2 not on Wi-Fi, 3 timed out
     * @param updateInfo   the update when there is one, otherwise null
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
