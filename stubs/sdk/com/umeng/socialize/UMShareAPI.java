// Stand-in for the Umeng social SDK class com.umeng.socialize.UMShareAPI (sign-in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in with a platform account. Each platform has one account for the process, made at its
 * first sign-in, so signing in again gives the same uid. Its "iconurl" is a drawable:// picture
 * (the framework's gallery icon, a bitmap) that the app's image loader loads on this machine.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<SHARE_MEDIA, Map<String, String>>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Signs in with the platform and reports its profile. WEIXIN_CIRCLE is a share target with no
     * accounts, so it fails; a sign-in whose activity has gone away is cancelled.
     */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? null : account(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onError(platform, new IllegalArgumentException(platform + " has no sign-in"));
                } else if (activity.isFinishing()) {
                    listener.onCancel(platform);
                } else {
                    listener.onComplete(platform, new HashMap<String, String>(profile));
                }
            }
        });
    }

    private synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> profile = accounts.get(platform);
        if (profile == null) {
            String name = platform.name().toLowerCase();
            String uid = name + "_" + UUID.randomUUID().toString().replace("-", "");
            profile = new HashMap<String, String>();
            profile.put("uid", uid);
            profile.put("name", name + "_" + uid.substring(uid.length() - 6));
            profile.put("iconurl", "drawable://" + android.R.drawable.ic_menu_gallery);
            accounts.put(platform, profile);
        }
        return profile;
    }
}
