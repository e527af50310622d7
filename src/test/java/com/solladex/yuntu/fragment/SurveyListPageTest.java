/*
 * The service tab's grid must show nine labelled entries in three columns, and 法律援助 must open
 * PufaDetailFrame. That frame, started from the captured intent, must show articles whose first
 * photo item is as wide as the screen, and bring further items on screen when scrolled.
 */
package com.solladex.yuntu.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvira.name.R;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.detail.PufaDetailFrame;
import com.solladex.yuntu.module.main.MainTabFrame;
import com.solladex.yuntu.uiview.itemview.PhotoItemView;

import org.junit.Test;

public class SurveyListPageTest extends NewsTestBase {

    @Test
    public void servicesGridOpensTheLawArticles() {
        MainTabFrame frame = start(MainTabFrame.class, null);
        frame.findViewById(R.id.main_tab_service).performClick();
        waitForText(frame, "更多服务");
        SurveyListPage page = find(frame.getWindow().getDecorView(), SurveyListPage.class);
        assertEquals("[便民服务, 裁判文书公开, 执行文书公开, 公安业务, 法律服务, 法律援助, 民刑申诉, 审判流程公开, 更多服务]",
                shownTexts(page).toString());
        RecyclerView grid = find(page, RecyclerView.class);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        clickText(frame, "法律援助");
        Intent pufa = nextStarted();
        assertEquals(PufaDetailFrame.class.getName(), pufa.getComponent().getClassName());
        // The intent is only recorded, not launched, so the test starts the frame from it itself.
        PufaDetailFrame articles = start(PufaDetailFrame.class, pufa);
        waitForText(articles, "宪法宣传周：一图读懂宪法");
        View screen = articles.getWindow().getDecorView();
        // The photo item's first child must be exactly as wide as the decor view, which means it
        // fills the screen.
        assertEquals(screen.getWidth(), find(screen, PhotoItemView.class).getChildAt(0).getWidth());
        find(screen, RecyclerView.class).scrollToPosition(2);
        waitForText(articles, "遇到劳动纠纷怎么办");
    }
}
