package com.dorvira.name.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信数据回调Activity
 *
 */
public class WXEntryActivity extends WXCallbackActivity {

}
