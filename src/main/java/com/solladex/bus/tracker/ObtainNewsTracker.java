/*
 * Adds the single News item from a result to NewsListCache through the overload that takes no task
 * mark, so no paging cursor or end flag changes. The item is passed on as it is.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.entity.News;

public class ObtainNewsTracker extends AInvokeTracker {
	public ObtainNewsTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {
	}

	@Override
	public void handleResult(OperateResult result) {
		News news = (News) result.getResultData();
		HiManager.getBean(NewsListCache.class).addItemInfoToCache(news);
	}
}
