/*
 * Merges a page of the user's comments into CommentItemCache under the user-comment task mark.
 * This is the same cache the photo-comment tracker fills, but under a different mark. The first
 * page clears that mark's entry, and later pages append and advance startTime. An empty page sets
 * the end flag.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.taskmark.ObtainUserCommentTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 获取我的评论
 */
public class ObtainUserCommentsTracker extends AInvokeTracker {

	public ObtainUserCommentsTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		ObtainUserCommentTaskMark taskMark = (ObtainUserCommentTaskMark) result.getTaskMark();
		List<Comment> mComments = (List<Comment>) result.getResultData();

		// Precondition: the result data is a non-null list of Comment.
		if (mComments.size() > 0) {
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(CommentItemCache.class).reinitCacheInfo(result.getTaskMark());
			}

			// The cursor moves only after the items are cached, to the last comment's create time.
			HiManager.getBean(CommentItemCache.class).addItemInfoToCache(taskMark, mComments);
			((ObtainUserCommentTaskMark) result.getTaskMark()).setStartTime(mComments.get(mComments.size() - 1).getCreateTime());
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
