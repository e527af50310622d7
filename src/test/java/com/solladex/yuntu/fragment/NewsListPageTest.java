/*
 * The news list page in NewListFrame is tested against the test server. It must show the title and
 * banner, open details from the banner, an image item and a text item, and keep paging until its
 * task mark reports the end. A refresh must reset the list to the first page, and a failed load
 * must end the loading state, show an empty view that reloads when tapped, and stop the refresh
 * spinner. The exam page's banner must open nothing.
 */
package com.solladex.yuntu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RemoteViews;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.custom.banner.MBannerView;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewsListPageTest extends NewsTestBase {

    private NewListFrame startChannel0() {
        // The extras "text" 要闻 and "id" 0 select the channel. The wait makes sure its first page
        // has arrived before the caller goes on.
        Intent intent = intent(NewListFrame.class, "text", "要闻").putExtra("id", 0);
        NewListFrame frame = start(NewListFrame.class, intent);
        waitForText(frame, "全省政法工作会议召开 部署下半年重点任务");
        return frame;
    }

    private static void tapBanner(View screen) {
        // The banner image is reached by nesting lookups: the on-screen MBannerView, then its
        // ViewPager, then the first on-screen HiImageView inside it.
        find(find(find(screen, MBannerView.class), ViewPager.class), HiImageView.class).performClick();
    }

    @Test
    public void showsBannerRecommendsAndNewsAndOpensTheDetail() {
        NewListFrame frame = startChannel0();
        View screen = frame.getWindow().getDecorView();
        assertEquals("要闻", frame.getSupportActionBar().getTitle());
        assertEquals(3, find(find(screen, MBannerView.class), ViewPager.class).getAdapter().getCount());
        tapBanner(screen);
        assertEquals("n0-01", nextStarted().getStringExtra("news_detail_id"));
        // findViewById returns the first view with the layout_image id, and that item is expected
        // to open n0-04.
        screen.findViewById(R.id.layout_image).performClick();
        assertEquals("n0-04", nextStarted().getStringExtra("news_detail_id"));
        clickText(frame, "新修订的行政复议法正式施行");
        assertEquals("n0-02", nextStarted().getStringExtra("news_detail_id"));
    }

    @Test
    public void examPageIgnoresBannerTaps() {
        MainTabFrame frame = start(MainTabFrame.class, null);
        frame.findViewById(R.id.main_tab_law).performClick();
        clickText(frame, "考试");
        waitForText(frame, "考试：宪法知识测试");
        tapBanner(find(frame.getWindow().getDecorView(), ExamListPage.class));
        assertNull(nextStarted());
    }

    @Test
    public void loadsMorePagesToTheEndAndRefreshStartsAgainFromTheFirst() {
        NewListFrame frame = startChannel0();
        final RecyclerView list = find(frame.getWindow().getDecorView(), RecyclerView.class);
        MTaskMarkManager marks = HiManager.getBean(MTaskMarkManager.class);
        final ObtainNewsListTaskMark mark = marks.getObtainNewsListTaskMark(0);
        final NewsListCache cache = HiManager.getBean(NewsListCache.class);
        // These first-page numbers, 10 items and the stored start time, are what the refresh later
        // has to restore.
        assertEquals(10, cache.getItemInfoList(mark).size());
        assertEquals(1717028000000L, mark.getStartTime());
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each check scrolls 100 pixels further, so the list keeps requesting pages until
                // the mark reports its end, by which point 14 items are cached.
                list.scrollBy(0, 100);
                return mark.isEnd();
            }
        });
        assertEquals(14, cache.getItemInfoList(mark).size());
        // Scrolling to the end of the list must bring the last loaded item on screen.
        list.scrollToPosition(14);
        waitForText(frame, "省司法厅发布年度普法责任清单");

        // what the first page leaves, as its receivers see it
        final List<Object> seen = new ArrayList<>();
        find(frame.getWindow().getDecorView(), NewsListPage.class).onRefresh();
        // The receiver is attached to the task the refresh started for the first page. When that
        // result arrives it captures the cache size, the start time and the end flag.
        AsyncOperation.getTaskByMark(marks.getObtainNewsPageItemTaskMark(0)).addResultReceiver(new IResultReceiver() {
            @Override
            public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e, Object result) {
                Collections.addAll(seen, cache.getItemInfoList(mark).size(), mark.getStartTime(), mark.isEnd());
            }
        });
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !seen.isEmpty();
            }
        });
        // The refresh must bring the list back to the first page's 10 items and start time, with
        // the end flag cleared again.
        assertEquals(Arrays.<Object>asList(10, 1717028000000L, false), seen);
    }

    @Test
    public void aFailedLoadEndsTheLoadingAndShowsTheEmptyViewThatReloads() {
        // Nothing is expected to listen on port 1 of the local host, so every request to this host
        // fails.
        System.setProperty("api.host", "http://127.0.0.1:1/v1");
        NewListFrame frame = start(NewListFrame.class, intent(NewListFrame.class, "text", "").putExtra("id", 0));
        // An empty "text" extra makes the title fall back to the app name.
        assertEquals(frame.getString(R.string.app_name), frame.getSupportActionBar().getTitle());
        waitForText(frame, "暂无内容，点击刷新");
        // No loading row may remain once the failure is shown.
        assertNull(withText(frame.getWindow().getDecorView(), "加载中..."));

        System.setProperty("api.host", server.url());
        // With the host pointing at the working server again, tapping the empty view must load the
        // list.
        clickText(frame, "暂无内容，点击刷新");
        waitForText(frame, "全省政法工作会议召开 部署下半年重点任务");

        System.setProperty("api.host", "http://127.0.0.1:1/v1");
        final SwipeRefreshLayout swipe = find(frame.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // The spinner is switched on by hand before the failing refresh, and that refresh must
        // switch it off.
        swipe.setRefreshing(true);
        find(frame.getWindow().getDecorView(), NewsListPage.class).onRefresh();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !swipe.isRefreshing();
            }
        });
    }
}
