/*
 * Drives the comment list screen for one record through its UI. `open` starts the frame with a
 * record id and waits for the input box. `send` types text, taps send and waits until the box is
 * cleared. `cached` reads the comments the cache holds for that record's task mark. The tests
 * check replying to a tapped comment, deleting only one's own comment, showing a reply whose
 * recepter is unknown, keeping send enabled after a logged-out attempt, and paging to the end by
 * scrolling; `frame` and `box` are set by `open` and must be set before `send` or `row` run.
 */
package com.solladex.yuntu.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.base.CommonNao;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.User;
import com.solladex.bus.manager.LoginManager;
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class CommentListPageTest extends NewsTestBase {

    private CommentListFrame frame;
    private EditText box;

    /**
     * The editor view may not exist right after start, so `box` is read only once the wait has
     * seen it appear.
     */
    private void open(String recordId) {
        frame = start(CommentListFrame.class, intent(CommentListFrame.class, "record_id", recordId));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return frame.findViewById(R.id.common_card_editer) != null;
            }
        });
        box = (EditText) frame.findViewById(R.id.common_card_editer);
    }

    /**
     * The test treats the cleared box as the sign that the send finished, before any later step
     * reads the list or the cache.
     */
    private void send(String text) {
        box.setText(text);
        frame.findViewById(R.id.common_card_send).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return box.getText().length() == 0;
            }
        });
    }

    /** The row of the comment showing text. */
    private View row(String text) {
        // The text view is found by its text and its parent is taken as the row, so this expects
        // the text view to sit directly in the row layout; if no view has the text, the call on
        // null throws.
        return (View) withText(frame.getWindow().getDecorView(), text).getParent();
    }

    private static List<Comment> cached(String recordId) {
        // The mark is looked up by record id, so the same id always reaches the mark whose cached
        // list the page fills.
        ObtainPhotoCommentTaskMark mark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(recordId);
        return HiManager.getBean(CommentItemCache.class).getItemInfoList(mark);
    }

    @Test
    public void commentsRepliesToATappedCommentAndDeletesOnesOwn() {
        User first = login("13800000002");
        open("rn0-01");
        send("说得好");
        waitForText(frame, "说得好");
        // The cached list holds the newest comment first, as the paging test shows with the first
        // of twelve sends at index 11.
        Comment comment = cached("rn0-01").get(0);

        // Switching user makes the first comment another user's, which the tap-to-reply and
        // long-click checks below depend on.
        login("13800000003");
        row("说得好").performClick();
        // The hint names the replied-to user followed by a trailing space.
        assertEquals("回复13800000002 ", box.getHint().toString());
        send("同意");
        waitForText(frame, "回复 13800000002：同意");
        Comment reply = cached("rn0-01").get(0);
        // The reply keeps the original comment's node id and names its author's uuid as recepter;
        // both pairs are compared as lists so a failure shows all values.
        assertEquals(Arrays.asList(comment.getNodeId(), first.getUuid()), Arrays.asList(reply.getNodeId(), reply.getRecepterId()));

        // A long click on another user's comment returns false, so no delete dialog is offered for
        // it.
        assertFalse(row("说得好").performLongClick());
        row("回复 13800000002：同意").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deleted reply must leave the screen before the cache is counted; afterwards only the
        // original comment remains.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return withText(frame.getWindow().getDecorView(), "回复 13800000002：同意") == null;
            }
        });
        assertEquals(1, cached("rn0-01").size());
        waitForText(frame, "说得好");
    }

    @Test
    public void aReplyWithoutRecepterShowsPlainAndALoggedOutSendLeavesTheButtonReady() throws Exception {
        login("13800000005");
        // Posts a reply straight through `CommonNao`, without the UI, naming a recepter id the
        // server does not know.
        Comment orphan = new Comment();
        orphan.setRecordId("rn0-03");
        orphan.setNodeId("node-1");
        orphan.setRecepterId("nobody"); // the server knows no such user: no recepter comes back
        orphan.setContent("无人可回");
        new CommonNao().updatePhotoComment(orphan);
        // A mark is asked for with a null record id before the page opens; the page must still
        // load its own record's comments afterwards.
        HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(null); // a record without id
        open("rn0-03");
        // Waiting for the bare content shows the reply is rendered without a reply prefix, since
        // no recepter comes back.
        waitForText(frame, "无人可回");

        // Logging out after the page has loaded makes the next send open the phone login screen
        // instead of posting.
        HiManager.getBean(LoginManager.class).logout();
        box.setText("好");
        View send = frame.findViewById(R.id.common_card_send);
        send.performClick();
        assertEquals(LoginByPhoneFrame.class.getName(), nextStarted().getComponent().getClassName());
        // The send button must still be enabled after the redirected send, so the user can try
        // again after logging in.
        assertTrue(send.isEnabled());
    }

    @Test
    public void refreshPagesThroughTheCommentsToTheEnd() {
        login("13800000004");
        open("rn0-02");
        // Twelve comments are posted one at a time, each waiting for the cleared box, so they
        // reach the server in order from 第1条 to 第12条.
        for (int i = 1; i <= 12; i++) {
            send("第" + i + "条");
        }
        final ObtainPhotoCommentTaskMark mark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark("rn0-02");
        final CommentListPage page = find(frame.getWindow().getDecorView(), CommentListPage.class);
        // `onRefresh` reloads from the first page; the scrolling in the condition below then pulls
        // further pages until the mark reports its end.
        page.onRefresh();
        final RecyclerView list = (RecyclerView) frame.findViewById(R.id.common_card_comment_list);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll scrolls 100 pixels so the list keeps reaching its bottom and asking
                // for the next page.
                list.scrollBy(0, 100);
                return mark.isEnd();
            }
        });
        List<Comment> comments = cached("rn0-02");
        assertEquals(12, comments.size());
        // Newest first: after twelve sends, the first one sent is last, at index 11.
        assertEquals("第1条", comments.get(11).getContent());
        // The mark's start time ends up at the create time of the last loaded comment.
        assertEquals(comments.get(11).getCreateTime(), mark.getStartTime());
        // The adapter shows all twelve, so the view agrees with the cache.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
