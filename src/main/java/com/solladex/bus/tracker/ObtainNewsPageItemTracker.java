/*
 * Splits one channel's page-item response into parts. The banner and recommend data go into
 * InfoCache maps keyed by channlId. The news part is fed through ObtainNewsListTracker against
 * that channel's news-list task mark.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.NewsPageItem;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.bus.taskmark.ObtainNewsPageItemTaskMark;

public class ObtainNewsPageItemTracker extends AInvokeTracker {

	public ObtainNewsPageItemTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {
	}

	@Override
	public void handleResult(OperateResult result) {
		ObtainNewsPageItemTaskMark mTaskMark = (ObtainNewsPageItemTaskMark) result.getTaskMark();
		int channlId = mTaskMark.getChannlId();

		NewsPageItem newsPageItem = (NewsPageItem) result.getResultData();
		// A null item leaves the maps, the task mark and the news cache all untouched.
		if (newsPageItem != null) {
			// put replaces any banner data already stored for the same channlId.
			HiManager.getBean(InfoCache.class).getBannerMap().put(channlId, newsPageItem.getBanner());
			HiManager.getBean(InfoCache.class).getRecommendMap().put(channlId, newsPageItem.getRecommend());
			ObtainNewsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsListTaskMark(channlId);
			// This must run before the hand-off. It resets startTime to DEFAULT_STARTTIME, so
			// ObtainNewsListTracker clears the channel's cached news and treats this list as the
			// first page.
			taskMark.reinitPageInfo();//修改内容了，先重新初始化
			// The tracker is built with a null receiver only to reuse its handleResult logic on a
			// new OperateResult.
			new ObtainNewsListTracker(null).handleResult(new OperateResult(taskMark, newsPageItem.getNews()));
		}
	}
}
