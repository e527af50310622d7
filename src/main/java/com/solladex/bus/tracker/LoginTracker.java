/*
 * Stores the User from a login result as the current user in InfoCache. The result data is cast to
 * User and passed on unchanged, null included.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;

public class LoginTracker extends AInvokeTracker {
	public LoginTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	public void handleResult(OperateResult result) {
		HiManager.getBean(InfoCache.class).setUserInfo(((User) result.getResultData()));
	}
}
