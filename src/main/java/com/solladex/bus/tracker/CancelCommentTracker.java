/*
 * Reacts to a cancelled-comment result. It finds the photo-comment task mark for the comment's
 * record id, removes the comment from that mark's entry in CommentItemCache, and then posts an
 * empty message 5005 on the global handler. overHandleInvokeResult does nothing here.
 */
package com.solladex.bus.tracker;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.entity.Comment;

public class CancelCommentTracker extends AInvokeTracker {


    public CancelCommentTracker(IResultReceiver resultReceiver) {
        super(resultReceiver);
    }

    @Override
    protected void overHandleInvokeResult(OperateResult result) {
    }

    @Override
    public void handleResult(OperateResult result) {
        Comment mComment = (Comment) result.getResultData();
        // When the result data is null, all three steps are skipped: nothing changes in the cache
        // and no message is sent.
        if (mComment != null) {
            ATaskMark mTaskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(mComment.getRecordId());
            HiManager.getBean(CommentItemCache.class).deleteItemInfoIndexFromCache(mTaskMark, mComment);
            HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5005);//通知用户的评论被删除了
        }
    }
}
