// Stand-in for the Umeng social SDK class com.umeng.socialize.weixin.view.WXCallbackActivity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to hand back a share or sign-in result. No WeChat answers here and the
 * social stand-in gives its results itself, so the screen has nothing to pass on and closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
