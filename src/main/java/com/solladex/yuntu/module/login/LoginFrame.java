/*
 * Shows a LoginPage under the title 登录. The page is built with a LoginHelper tied to this activity
 * and initialised before it becomes the content view.
 */
package com.solladex.yuntu.module.login;

import android.os.Bundle;

import com.solladex.link.utils.LoginHelper;
import com.solladex.yuntu.base.CommonToolbarActivity;

/**
 * 登录界面
 */
public class LoginFrame extends CommonToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginPage loginPage = new LoginPage(this, new LoginHelper(this));
		loginPage.initBaseView();
		setContentView(loginPage);
	}

	@Override
	protected String getActionBarTitle() {
		return "登录";
	}
}
