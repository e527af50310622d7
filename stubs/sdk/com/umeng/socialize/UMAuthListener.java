// Stand-in for the Umeng social SDK interface com.umeng.socialize.UMAuthListener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of a sign-in through UMShareAPI, called on the main thread.
 */
public interface UMAuthListener {

    /** Signed in; data is the profile: "uid", "name", "iconurl". */
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
