/*
 * Handles a finished video-list page request. A non-empty page is stored in VideotListCache under
 * its PageableTaskMark and moves that mark's cursor forward. A null or empty page marks the list
 * as ended instead.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.VideotListCache;
import com.solladex.bus.entity.VideoModle;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 视频列表的tracker
 */
public class ObtainVideoListTracker extends AInvokeTracker {

	public ObtainVideoListTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	public void handleResult(OperateResult result) {
		List<VideoModle> mVideoList = (List<VideoModle>) result.getResultData();
		PageableTaskMark taskMark = (PageableTaskMark) result.getTaskMark();
		if (mVideoList != null && mVideoList.size() > 0) {
			// 第一页先清除缓存
			if (taskMark.getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				// A mark still at DEFAULT_STARTTIME is asking for the first page, so the cached
				// list is cleared before adding; otherwise old items would stay ahead of the new
				// page.
				HiManager.getBean(VideotListCache.class).reinitCacheInfo(taskMark);
			}
			HiManager.getBean(VideotListCache.class).addItemInfoToCache(taskMark, mVideoList);
			// The next request starts at the last, oldest item's createTime, because pages arrive
			// newest first.
			taskMark.setStartTime(mVideoList.get(mVideoList.size() - 1).getCreateTime());
		} else {
			taskMark.setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
