/*
 * Merges a page of photo comments into CommentItemCache under the photo-comment task mark. A first
 * page, where startTime equals DEFAULT_STARTTIME, clears that mark's cached comments before
 * adding. The cursor then moves to the last comment's create time. An empty page sets the end
 * flag.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;
import com.solladex.bus.taskmark.PageableTaskMark;

import java.util.List;

/**
 * 获取照片评论列表
 */
public class ObtainPhotoCommentsTracker extends AInvokeTracker {

	public ObtainPhotoCommentsTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {
	}

	@Override
	public void handleResult(OperateResult result) {
		ObtainPhotoCommentTaskMark taskMark = (ObtainPhotoCommentTaskMark) result
				.getTaskMark();
		List<Comment> mComments = (List<Comment>) result.getResultData();

		// Precondition: the result data is a non-null list of Comment.
		if (mComments.size() > 0) {
			if (((PageableTaskMark) result.getTaskMark()).getStartTime() == PageableTaskMark.DEFAULT_STARTTIME) {
				HiManager.getBean(CommentItemCache.class).reinitCacheInfo(
						result.getTaskMark());
			}

			// taskMark is the same object as result.getTaskMark(), only already cast, so the cache
			// entry and the cursor update refer to one mark.
			HiManager.getBean(CommentItemCache.class).addItemInfoToCache(taskMark, mComments);
			((ObtainPhotoCommentTaskMark) result.getTaskMark()).setStartTime((mComments.get(mComments .size() - 1).getCreateTime()));
		} else {
			((PageableTaskMark) result.getTaskMark()).setEnd(true);//这个时候数据取值到头了，应该设置它达到了底部
		}
	}
}
