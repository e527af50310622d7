package com.solladex.yuntu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

	public static void launchActivity(Context context, Class<?> clazz) {
		launchActivity(context, clazz, null);
	}

	/**
	 * bundle becomes the intent's extras. A context that is not an Activity starts a new task.
	 */
	public static void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
