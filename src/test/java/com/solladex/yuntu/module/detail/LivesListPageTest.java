/*
 * Opens the main tabs, switches to the video channel and checks one video row. It checks the row's
 * detail text, the play intent and the started player's title, the comments intent, and the share
 * chooser. It then scrolls the list until the video list task mark reports its end and checks that
 * twelve videos are cached and that the last one is shown.
 */
package com.solladex.yuntu.module.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.VideotListCache;
import com.solladex.bus.taskmark.ObtainVideoListTaskMark;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;

import java.util.Arrays;

public class LivesListPageTest extends NewsTestBase {

    @Test
    public void videoChannelListsVideosThatPlayShareAndOpenTheirComments() {
        MainTabFrame frame = start(MainTabFrame.class, null);
        clickText(frame, "微视");
        final View screen = frame.getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The page appears only after the tab switch, so both its presence and the row's
                // text are polled; `find` is called twice because the first result may be null.
                return find(screen, LivesListPage.class) != null
                        && withText(find(screen, LivesListPage.class), "直播回放：法治进万家") != null;
            }
        });
        // The title view's parent is taken as the row; the detail, comment and share views are
        // looked up inside it.
        View row = (View) withText(find(screen, LivesListPage.class), "直播回放：法治进万家").getParent();
        assertEquals("律师现场解答群众法律问题", ((TextView) row.findViewById(R.id.video_detail)).getText().toString());

        row.performClick();
        Intent play = nextStarted();
        // Class name, title and play URL are compared as one list; the URL is built by
        // `UUtil.getLiveUrl` from the video id `vid-01`.
        assertEquals(Arrays.asList(VideoPlayActivity.class.getName(), "直播回放：法治进万家", UUtil.getLiveUrl("vid-01")),
                Arrays.asList(play.getComponent().getClassName(), play.getStringExtra("filename"), play.getStringExtra("playUrl")));
        // Starting the player with the captured intent must show the video title in its action
        // bar.
        assertEquals("直播回放：法治进万家", start(VideoPlayActivity.class, play).getSupportActionBar().getTitle());

        row.findViewById(R.id.video_tie_layout).performClick();
        Intent comments = nextStarted();
        assertEquals(CommentListFrame.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets record id `rvid-01` for video `vid-01`, the video id with an r
        // in front.
        assertEquals("rvid-01", comments.getStringExtra("record_id"));

        row.findViewById(R.id.video_share).performClick();
        Intent chooser = nextStarted();
        // Sharing goes through a system chooser: the live URL is in `EXTRA_TITLE` and the title is
        // in the wrapped intent's `EXTRA_TEXT`.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(UUtil.getLiveUrl("vid-01"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("直播回放：法治进万家", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // scrolling down loads the next page until the end
        final RecyclerView list = find(find(screen, LivesListPage.class), RecyclerView.class);
        final ObtainVideoListTaskMark mark = HiManager.getBean(MTaskMarkManager.class).getObtainVideoListTaskMark();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll scrolls 100 pixels so the list keeps reaching its bottom and
                // requesting the next page.
                list.scrollBy(0, 100);
                return mark.isEnd();
            }
        });
        assertEquals(12, HiManager.getBean(VideotListCache.class).getItemInfoList(mark).size());
        // The last item must actually be shown on screen, not only held in the cache.
        list.scrollToPosition(12);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return withText(list, "检察官带你看公益诉讼") != null;
            }
        });
    }
}
