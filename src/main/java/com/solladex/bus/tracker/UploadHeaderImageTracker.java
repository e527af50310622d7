/*
 * After an avatar upload, replaces the cached user in InfoCache with the User the request
 * returned, then posts message 5009 on GlobalHandler. A null result does neither, so the old user
 * stays cached.
 */
package com.solladex.bus.tracker;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;

/**
 * 头像上传完成：保存服务器返回的用户并通知头像已更换（5009）
 */
public class UploadHeaderImageTracker extends AInvokeTracker {

	public UploadHeaderImageTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	public void handleResult(OperateResult result) {
		User user = (User) result.getResultData();
		if (user != null) {
			// Cached before the message is sent, so handlers of 5009 read the new user.
			HiManager.getBean(InfoCache.class).setUserInfo(user);
			HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5009);
		}
	}
}
