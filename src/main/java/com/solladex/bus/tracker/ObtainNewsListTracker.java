/*
 * Merges one page of news into NewsListCache under the result's task mark and moves its cursor.
 * The first page on a mark clears the cached list before the items go in. A null or empty list
 * marks the list as ended. ObtainNewsPageItemTracker also calls this directly.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.entity.News;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 新闻列表的tracker
 */
public class ObtainNewsListTracker extends AInvokeTracker {

	public ObtainNewsListTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		List<News> mNewsList = (List<News>) result.getResultData();
		// Null and empty lists are treated alike: both go to the else branch and set the end flag.
		if (mNewsList != null && mNewsList.size() > 0) {
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(NewsListCache.class).reinitCacheInfo(result.getTaskMark());
			}
			// After the items are stored, startTime becomes the last item's create time, which is
			// the cursor for the next page.
			HiManager.getBean(NewsListCache.class).addItemInfoToCache(result.getTaskMark(), mNewsList);
			((ObtainNewsListTaskMark) result.getTaskMark()).setStartTime((mNewsList.get(mNewsList.size() - 1).getCreateTime()));
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
