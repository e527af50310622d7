/*
 * Static about screen shown under the common toolbar, with the layout about_frame and a title from
 * the social_about string. Its click handler does nothing.
 */
package com.solladex.yuntu.module.setting;

import android.os.Bundle;
import android.view.View;

import com.dorvira.name.R;
import com.solladex.yuntu.base.CommonToolbarActivity;

/**
 * 关于页面
 */
public class AboutFrame extends CommonToolbarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_frame);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.social_about);
    }

    @Override
    public void onClick(View v) {

    }

}
