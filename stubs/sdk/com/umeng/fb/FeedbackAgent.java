// Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/**
 * Gives the app's feedback conversation. It is kept for the whole process, so a new agent gets
 * the same conversation with the replies added before.
 */
public class FeedbackAgent {

    private static Conversation defaultConversation;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }
}
