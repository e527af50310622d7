/*
 * Tests the screen listing the signed-in user's own comments. `loggedInWithComments` signs in a
 * third-party user through `CommonNao`, caches the returned user and posts `count` comments
 * numbered from 1. `comment` posts a new comment on record `rn0-01`, and `reply` posts one into
 * node `node-1` naming a recepter. The tests check newest-first paging to twelve items and
 * refresh, markup shown as literal text, named and plain replies before and after logout, and
 * reloading from the empty view.
 */
package com.solladex.yuntu.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.base.CommonNao;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.User;
import com.solladex.bus.manager.LoginManager;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class CommentUserListPageTest extends AppTestBase {

    /** Signs a user in at the server and posts comments as that user, as the detail page does. */
    private static void loggedInWithComments(int count) throws Exception {
        User third = new User();
        third.setThirdId("weixin_me");
        third.setNickName("老张");
        // The user returned by `loginForThird` is cached, not the local object, so later uuids are
        // the server's.
        HiManager.getBean(InfoCache.class).setUserInfo(new CommonNao().loginForThird(third));
        for (int i = 1; i <= count; i++) {
            comment("评论" + i);
        }
    }

    private static void comment(String text) throws Exception {
        reply(text, null);
    }

    /** A reply in another comment's node to the user with recepterId (none: a new comment). */
    private static void reply(String text, String recepterId) throws Exception {
        Comment comment = new Comment();
        comment.setRecordId("rn0-01");
        comment.setContent(text);
        // Without a recepter no node id is set either, so the post is a new comment rather than a
        // reply.
        if (recepterId != null) {
            comment.setNodeId("node-1");
            comment.setRecepterId(recepterId);
        }
        new CommonNao().updatePhotoComment(comment);
    }

    private static String contentAt(BaseRecyclerViewAdapter adapter, int position) {
        return ((Comment) adapter.getItem(position)).getContent();
    }

    @Test
    public void listsTheUsersCommentsPageByPageAndRefreshes() throws Exception {
        loggedInWithComments(12);
        CommentUserListFrame frame = Robolectric.buildActivity(CommentUserListFrame.class).setup().get();
        // The recycler is added after setup, so the test waits for it before reading its adapter.
        waitFor(() -> frame.findViewById(R.id.common_recycler) != null);
        final RecyclerView list = (RecyclerView) frame.findViewById(R.id.common_recycler);
        final BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) list.getAdapter();
        // Newest first: 评论12 leads, scrolling loads pages until there are twelve items, and 评论1
        // ends up at index 11.
        assertEquals("评论12", contentAt(adapter, 0));
        waitFor(() -> {
            list.scrollBy(0, 100);
            return adapter.getItemCount() == 12;
        });
        assertEquals("评论1", contentAt(adapter, 11));

        // A comment posted after loading must appear first once `onRefresh` runs; the page is the
        // first child of the content view.
        comment("评论13");
        CommentUserListPage page = (CommentUserListPage) ((ViewGroup) frame.findViewById(android.R.id.content)).getChildAt(0);
        page.onRefresh();
        waitFor(() -> "评论13".equals(contentAt(adapter, 0)));
    }

    @Test
    public void showsMarkupAsTextAndRepliesWithoutARecepterOrAUser() throws Exception {
        loggedInWithComments(0);
        comment("<b>粗</b>");
        // A reply to one's own uuid shows as "回复 老张：回我自己" with the nickname, while the reply to
        // the unknown id shows its bare text.
        reply("回我自己", HiManager.getBean(InfoCache.class).getUserInfo().getUuid());
        reply("无人可回", "nobody"); // the server knows no such user: no recepter comes back
        CommentUserListFrame frame = Robolectric.buildActivity(CommentUserListFrame.class).setup().get();
        View screen = frame.getWindow().getDecorView();
        // The markup string must show literally, tags included.
        waitFor(() -> shownTexts(screen).containsAll(Arrays.asList("无人可回", "回复 老张：回我自己", "<b>粗</b>")));

        // After logout the adapter rebinds, and the named reply must still show, so its text does
        // not need a logged-in user.
        HiManager.getBean(LoginManager.class).logout();
        ((RecyclerView) frame.findViewById(R.id.common_recycler)).getAdapter().notifyDataSetChanged();
        // `idleFor` runs the main looper for 50 ms of simulated time so the rebind takes place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shownTexts(screen).contains("回复 老张：回我自己"));
    }

    @Test
    public void withoutCommentsTheEmptyViewShowsAndATapLoadsAgain() throws Exception {
        loggedInWithComments(0);
        CommentUserListFrame frame = Robolectric.buildActivity(CommentUserListFrame.class).setup().get();
        View screen = frame.getWindow().getDecorView();
        // With no comments the empty view's text is shown.
        waitFor(() -> shownTexts(screen).contains("暂无内容，点击刷新"));

        // A comment posted now appears only after the empty view is tapped and the list loads
        // again.
        comment("第一条");
        ArrayList<View> empty = new ArrayList<>();
        screen.findViewsWithText(empty, "暂无内容，点击刷新", View.FIND_VIEWS_WITH_TEXT);
        // `findViewsWithText` fills the list with the views showing that text; the first is
        // tapped.
        empty.get(0).performClick();
        waitFor(() -> shownTexts(screen).contains("第一条"));
    }
}
