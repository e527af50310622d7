/*
 * Handles an incoming push message. It reads the JSON body from the intent, builds a UMessage from
 * it, reports a click for that message to UTrack, and logs the message's "data" extra. Any
 * exception along the way, such as a missing body or bad JSON, is caught and printed, so it never
 * leaves onMessage.
 */
package com.solladex.bus.service;

import android.content.Context;
import android.content.Intent;

import com.solladex.base.util.HiLog;
import com.solladex.base.util.StringUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 通知接收处理类
 */
public class UmengPushService extends UmengBaseIntentService {
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);

        try {
            String message = intent.getStringExtra("body");
            UMessage mUMessage = new UMessage(new JSONObject(message));
            UTrack.getInstance(context).trackMsgClick(mUMessage);
            String mContentString = mUMessage.extra.get("data").toString();
            HiLog.logPush(mContentString);

            StringUtil.isEmptyString(mContentString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
