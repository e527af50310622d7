/*
 * Saves the welcome-page image name that a request returned, through WelcomeImageFao. When
 * StringUtil.isEmptyString rejects the name, nothing is written and any previously saved name
 * stays in place.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.base.util.StringUtil;
import com.solladex.bus.data.WelcomeImageFao;

/**
 * 保存欢迎页图片名
 */
public class ObtainWelcomeImageNameTracker extends AInvokeTracker {

	public ObtainWelcomeImageNameTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	public void handleResult(OperateResult result) {
		String imageName = (String) result.getResultData();
		if (!StringUtil.isEmptyString(imageName)) {
			HiManager.getBean(WelcomeImageFao.class).saveWelcomeImage(imageName);
		}
	}
}
