/*
 * Both buttons share onClick, which first checks the trimmed phone number with Util.isPhoneNumber.
 * The code button then requests an SMS code through RemoteController. The login button checks that
 * the code field is not empty, then sends the phone and code. Results come back to receiveResult,
 * which tells the two requests apart by the class of their task mark.
 */
package com.solladex.yuntu.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.util.StringUtil;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.taskmark.LoginByPhoneTaskMark;
import com.solladex.bus.taskmark.VerifyCodeMark;
import com.solladex.yuntu.base.CommonToolbarActivity;
import com.solladex.yuntu.util.Util;

/**
 * 手机号登录：先获取短信验证码，再用手机号和验证码登录
 */
public class LoginByPhoneFrame extends CommonToolbarActivity implements View.OnClickListener, IResultReceiver {

	private EditText phoneEdit;
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_by_phone_frame);
		phoneEdit = (EditText) findViewById(R.id.phone_login_phone);
		codeEdit = (EditText) findViewById(R.id.phone_login_code);
		findViewById(R.id.phone_login_get_code).setOnClickListener(this);
		findViewById(R.id.phone_login_btn).setOnClickListener(this);
	}

	@Override
	protected String getActionBarTitle() {
		return "手机号登录";
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		// The phone check runs for both buttons, so an invalid number stops either request and
		// marks the phone field.
		if (!Util.isPhoneNumber(phone)) {
			phoneEdit.setError(getString(R.string.error_input_phone));
			phoneEdit.requestFocus();
		} else if (v.getId() == R.id.phone_login_get_code) {
			VerifyCodeMark taskMark = HiManager.getBean(MTaskMarkManager.class).createVerifyCodeMark();
			HiManager.getBean(RemoteController.class).obtainVerifyCode(this, taskMark, phone);
		} else {
			String verifyCode = codeEdit.getText().toString().trim();
			if (StringUtil.isEmptyString(verifyCode)) {
				codeEdit.setError("请输入验证码");
				codeEdit.requestFocus();
			} else {
				LoginByPhoneTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).obtainLoginByPhoneTaskMark();
				HiManager.getBean(RemoteController.class).loginByPhone(this, taskMark, phone, verifyCode);
			}
		}
	}

	@Override
	public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e, Object resultObject) {
		// A task counts as successful only if its status is TASK_STATUS_SUCCESS and it returned an
		// object; the exception is not read.
		boolean success = taskMark.getTaskStatus() == ATaskMark.TASK_STATUS_SUCCESS &&
 resultObject != null;
		// Results for any other mark type are ignored.
		if (taskMark instanceof VerifyCodeMark) {
			Util.showToastTip(success ? "验证码已发送" : "验证码发送失败");
		} else if (taskMark instanceof LoginByPhoneTaskMark) {
			if (success) {
				// What follows a successful login is left to LoginPage.handleLoginSucc; this
				// screen does not finish itself here.
				LoginPage.handleLoginSucc();
			} else {
				Util.showToastTip("登录失败，请检查验证码");
			}
		}
	}
}
