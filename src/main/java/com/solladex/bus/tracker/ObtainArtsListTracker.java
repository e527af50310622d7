/*
 * Merges one page of articles into ArtsListCache for the result's task mark. A non-empty page
 * clears the cache first when the mark is at DEFAULT_STARTTIME, adds the items, and moves
 * startTime to the last article's create time. An empty page marks the list as ended.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.ArtsListCache;
import com.solladex.bus.entity.Article;
import com.solladex.bus.taskmark.ObtainArtsListTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 文章列表的tracker
 */
public class ObtainArtsListTracker extends AInvokeTracker {

	public ObtainArtsListTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		List<Article> mArticleList = (List<Article>) result.getResultData();
		// Precondition: the result data is a non-null List of Article.
		if (mArticleList.size() > 0) {
			// Only a first page, where startTime is still Long.MAX_VALUE, triggers
			// reinitCacheInfo. Later pages append.
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(ArtsListCache.class).reinitCacheInfo(result.getTaskMark());
			}
			HiManager.getBean(ArtsListCache.class).addItemInfoToCache(result.getTaskMark(), mArticleList);
			((ObtainArtsListTaskMark) result.getTaskMark()).setStartTime((mArticleList.get(mArticleList.size() - 1).getCreateTime()));
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
