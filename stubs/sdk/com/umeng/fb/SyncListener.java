// Stand-in for the Umeng feedback SDK interface com.umeng.fb.SyncListener.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Result of Conversation.sync, called on the main thread.
 */
public interface SyncListener {

    /** The user replies that this sync sent. */
    void onSendUserReply(List<Reply> replyList);

    /** The developer replies that this sync received. */
    void onReceiveDevReply(List<Reply> replyList);
}
