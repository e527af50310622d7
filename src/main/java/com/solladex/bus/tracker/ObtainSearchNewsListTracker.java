/*
 * Merges a page of news search results into NewsListCache under the search task mark. The search
 * mark's entry is kept apart from the channel lists' entries. The first page clears that entry,
 * and later pages append and move startTime to the last item's create time. A null or empty list
 * ends paging.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.entity.News;
import com.solladex.bus.taskmark.ObtainSearchNewsListTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 新闻搜索的tracker
 */
public class ObtainSearchNewsListTracker extends AInvokeTracker {

	public ObtainSearchNewsListTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		List<News> mNewsList = (List<News>) result.getResultData();
		// A null result and an empty one both end up setting the end flag.
		if (mNewsList != null && mNewsList.size() > 0) {
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(NewsListCache.class).reinitCacheInfo(result.getTaskMark());
			}
			HiManager.getBean(NewsListCache.class).addItemInfoToCache(result.getTaskMark(), mNewsList);
			((ObtainSearchNewsListTaskMark) result.getTaskMark()).setStartTime((mNewsList.get(mNewsList.size() - 1).getCreateTime()));
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
