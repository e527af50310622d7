/*
 * Static helpers for showing short toasts, showing and hiding the soft keyboard for an EditText,
 * turning HTML into styled text and checking a phone number. The toast helpers that take no
 * context use the application object held in HiApplication.instance, so they need that application
 * to have started first.
 */
package com.solladex.yuntu.util;

import android.content.Context;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.solladex.base.HiApplication;

public class Util {

	public static void showToastTip(String text) {
		// HiApplication.instance must already be set, or the toast has no context to show in.
		showToastTip(HiApplication.instance, text);
	}

	public static void showToastTip(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 只在调试模式下提示
	 */
	public static void showDebugToast(String text) {
		// Outside debug builds nothing is shown, so these texts never reach users of a release
		// build.
		if (HiApplication.instance.isDebug()) {
			showToastTip(text);
		}
	}

	public static void hideInputMethodWindow(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The token comes from the EditText's window, so the keyboard is hidden only if that
		// window currently owns it.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showInputMethodWindow(Context context, EditText editText) {
		// The field gets focus first because showSoftInput acts on the focused view; on an
		// unfocused field the keyboard may not appear.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * html文本，其中的链接需配合LinkMovementMethod才能点击
	 */
	public static CharSequence htmlFormat(String html, Context context) {
		return Html.fromHtml(html);
	}

	/**
	 * 中国大陆手机号：1开头的11位数字
	 */
	public static boolean isPhoneNumber(String phone) {
		// The pattern must match the whole string: "13912345678" passes, while "12912345678"
		// (second digit 2) and any string that is not exactly 11 digits fail.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
