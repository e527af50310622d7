// Stand-in for the Umeng feedback SDK class com.umeng.fb.model.Conversation.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of one feedback conversation, oldest first. There is no feedback server: a sync
 * sends the user replies not sent yet, and no developer reply ever comes back.
 */
public class Conversation {

    private final List<Reply> replyList = new ArrayList<Reply>();

    /** Adds the user's reply at the end; the next sync sends it. */
    public void addUserReply(String content) {
        replyList.add(new Reply("user_reply", content));
    }

    /**
     * Sends the unsent user replies and reports them, then reports the developer replies received
     * (none), both on the main thread.
     */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        for (Reply reply : replyList) {
            if ("user_reply".equals(reply.type) && !reply.sent) {
                reply.sent = true;
                sent.add(reply);
            }
        }
        Log.d("Conversation", "sync: " + sent.size() + " replies sent");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }

    /** The conversation's own list, oldest first. */
    public List<Reply> getReplyList() {
        return replyList;
    }
}
