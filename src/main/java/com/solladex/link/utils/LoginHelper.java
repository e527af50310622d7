/*
 * Wraps the social SDK's getPlatformInfo call. login asks the chosen platform for the user's
 * profile and turns each callback into a GlobalHandler message, so the result reaches the app's
 * handler and not the caller. The Activity given to the constructor supplies both the UMShareAPI
 * instance and the context of the request.
 */
package com.solladex.link.utils;

import android.app.Activity;
import android.os.Message;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.User;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录：取得平台的用户资料，做成User后通过GlobalHandler发送
 * 30000（obj为User）登录成功，30001 取消，30002 失败
 */
public class LoginHelper {

    private Activity mActivity;

    public LoginHelper(Activity activity) {
        mActivity = activity;
    }

    public void login(SHARE_MEDIA platform) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                User user = new User();
                // Only uid, name and iconurl are copied into the User; a key absent from data
                // leaves that field null.
                user.setThirdId(data.get("uid"));
                user.setNickName(data.get("name"));
                user.setHeaderImg(data.get("iconurl"));

                // Message.obtain takes a message from the pool; obj carries the User to whoever
                // handles 30000.
                Message msg = Message.obtain();
                msg.what = 30000;
                msg.obj = user;
                HiManager.getBean(GlobalHandler.class).sendMessage(msg);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                HiManager.getBean(GlobalHandler.class).sendEmptyMessage(30002);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                HiManager.getBean(GlobalHandler.class).sendEmptyMessage(30001);
            }
        });
    }
}
