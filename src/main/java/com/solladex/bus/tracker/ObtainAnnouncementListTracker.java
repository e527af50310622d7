/*
 * Merges one page of announcements into AnnouncementListCache under the result's task mark and
 * moves that mark's paging cursor. A non-empty page on a mark still at DEFAULT_STARTTIME first
 * clears the cached list, so a reload replaces old items. An empty page sets the mark's end flag
 * instead.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.AnnouncementListCache;
import com.solladex.bus.entity.Announcement;
import com.solladex.bus.taskmark.ObtainAnnouncementListTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 公告列表的tracker
 */
public class ObtainAnnouncementListTracker extends AInvokeTracker {

	public ObtainAnnouncementListTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		List<Announcement> mAnnounceList = (List<Announcement>) result.getResultData();
		// Precondition: the result data is a non-null list of Announcement.
		if (mAnnounceList.size() > 0) {
			// Example: a new or reinitialised mark has startTime Long.MAX_VALUE, so its first page
			// clears the cache. If that page ends with createTime 1000, the next page sees 1000
			// here and is only appended.
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(AnnouncementListCache.class).reinitCacheInfo(result.getTaskMark());
			}

			// The cursor moves after the cache update, to the create time of the last item in this
			// page.
			HiManager.getBean(AnnouncementListCache.class).addItemInfoToCache(result.getTaskMark(), mAnnounceList);
			((ObtainAnnouncementListTaskMark) result.getTaskMark()).setStartTime((mAnnounceList.get(mAnnounceList.size() - 1).getCreateTime()));
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
