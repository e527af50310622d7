/*
 * Runs once a comment upload returns the saved Comment. It inserts the comment into the cached
 * comment list of its record and then tells the pages through GlobalHandler message 5004. A null
 * result leaves the cache unchanged and sends nothing.
 */
package com.solladex.bus.tracker;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;

/**
 * 评论上传完成：新评论放到该记录评论列表的最前面，并通知评论已发表（5004）
 */
public class UploadPhotoCommentTracker extends AInvokeTracker {

	public UploadPhotoCommentTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	public void handleResult(OperateResult result) {
		Comment comment = (Comment) result.getResultData();
		if (comment != null) {
			// The mark comes from MTaskMarkManager by the comment's recordId, so the comment lands
			// in the list keyed for that record's comments.
			ObtainPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(comment.getRecordId());
			// Index 0 puts the comment before every cached page; the mark's paging cursor is not
			// changed.
			HiManager.getBean(CommentItemCache.class).addItemInfoToCache(taskMark, 0, comment);
			HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5004);
		}
	}
}
