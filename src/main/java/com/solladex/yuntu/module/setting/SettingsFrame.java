/*
 * Settings screen with three actions, routed by view id in onClick: open the about page, check for
 * updates, or log out. Logging out calls LoginManager.logout and posts global message 5003, but
 * only when a cached user exists. In both cases it then opens LoginFrame in a fresh task and
 * finishes this activity. onPause calls doSaveConfig, which does nothing.
 */
package com.solladex.yuntu.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvira.name.R;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.bus.manager.LoginManager;
import com.solladex.bus.manager.UmengManager;
import com.solladex.yuntu.base.CommonToolbarActivity;
import com.solladex.yuntu.module.login.LoginFrame;

public class SettingsFrame extends CommonToolbarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_frame);
        initView();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.social_setting);
    }

    private void initView() {
        findViewById(R.id.social_setting_about).setOnClickListener(this);
        findViewById(R.id.social_setting_check).setOnClickListener(this);

        findViewById(R.id.social_setting_logout).setOnClickListener(this);

    }

    private void doSaveConfig() {


    }

    @Override
    protected void onPause() {
        super.onPause();
        doSaveConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.social_setting_about:
                directTo(AboutFrame.class);
                break;
            case R.id.social_setting_check:
                // This activity is passed as the context for the update check.
                HiManager.getBean(UmengManager.class).checkUpdate(this);
                break;

            case R.id.social_setting_logout://退出
                // The login screen opens even without a cached user; only the logout call and
                // message 5003 depend on one.
                User userInfo = HiManager.getBean(InfoCache.class).getUserInfo();
                if (userInfo != null) {
                    HiManager.getBean(LoginManager.class).logout();
                    HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5003);
                }

                Intent intent = new Intent(this, LoginFrame.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities of the task,
                // so Back from the login screen cannot return to the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
                break;
            default:
                break;
        }
    }

}
