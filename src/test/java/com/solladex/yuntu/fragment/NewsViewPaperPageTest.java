/*
 * Both tabbed pagers on MainTabFrame are checked. The news pager has one tab per default user
 * channel, starts on a news list and shows a live list after 微视 is clicked. The law tab's pager
 * has six fixed tabs and shows the exam list for 考试. Each pager's edit button opens its own
 * editor, ChannelNewsFrame or ChannelPufaFrame.
 */
package com.solladex.yuntu.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.bus.manager.ChannelManager;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.channel.ChannelNewsFrame;
import com.solladex.yuntu.module.channel.ChannelPufaFrame;
import com.solladex.yuntu.module.detail.LivesListPage;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NewsViewPaperPageTest extends NewsTestBase {

    /**
     * Idles until the pager shows a page of the type. The pager scrolls in computeScroll, which
     * only drawing calls, and nothing draws here: the test calls it.
     */
    private static void waitForPage(final ViewPager pager, final Class<?> type) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                pager.computeScroll();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    // A page counts as shown only when its left edge equals the pager's scroll
                    // offset and its class matches exactly, so a subclass of the type does not
                    // count.
                    if (page.getLeft() == pager.getScrollX() && page.getClass() == type) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static List<String> tabTexts(NewsViewBasePaperPage page) {
        List<String> texts = new ArrayList<>();
        // Labels are collected in child order, so the list follows the order of the tabs on
        // screen.
        ViewGroup tabs = (ViewGroup) page.findViewById(R.id.paper_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            texts.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void onePagePerChannelWithVideosAndExamsAndTheEditorButtons() {
        MainTabFrame frame = start(MainTabFrame.class, null);
        View screen = frame.getWindow().getDecorView();
        NewsViewBasePaperPage news = find(screen, NewsViewPaperPage.class);
        List<String> names = new ArrayList<>();
        // The expected names come from ChannelManager at run time, so the check follows whatever
        // the default channel list currently holds.
        for (ChannelItem channel : ChannelManager.getDefaultUserChannels()) {
            names.add(channel.getName());
        }
        assertEquals(names, tabTexts(news));
        ViewPager pager = (ViewPager) news.findViewById(R.id.paper_pager);
        waitForPage(pager, NewsListPage.class);
        clickText(frame, "微视");
        waitForPage(pager, LivesListPage.class);
        news.findViewById(R.id.paper_channel_edit).performClick();
        assertEquals(ChannelNewsFrame.class.getName(), nextStarted().getComponent().getClassName());

        frame.findViewById(R.id.main_tab_law).performClick();
        // find only returns views that are on screen, so the law page can only be looked up after
        // its tab has been clicked.
        NewsViewBasePaperPage law = find(screen, PopularLawPage.class);
        assertEquals("[微课, 讲堂, 法规, 资料, 练习, 考试]", tabTexts(law).toString());
        clickText(frame, "考试");
        waitForPage((ViewPager) law.findViewById(R.id.paper_pager), ExamListPage.class);
        law.findViewById(R.id.paper_channel_edit).performClick();
        assertEquals(ChannelPufaFrame.class.getName(), nextStarted().getComponent().getClassName());
    }
}
