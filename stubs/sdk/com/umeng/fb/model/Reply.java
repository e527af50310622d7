// Stand-in for the Umeng feedback SDK class com.umeng.fb.model.Reply.
package com.umeng.fb.model;

/**
 * One message of a feedback conversation: type "user_reply" from the user, "dev_reply" from the
 * developer.
 */
public class Reply {

    public String type;
    public String content;

    /** False until a sync has sent this user reply. */
    boolean sent;

    Reply(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
