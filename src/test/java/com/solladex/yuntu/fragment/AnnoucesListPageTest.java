/*
 * The announcement tab is opened and each department button clicked in turn. Each click must load
 * that department's own first item, drop the previous list and set the page's channel_id.
 */
package com.solladex.yuntu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvira.name.R;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;

public class AnnoucesListPageTest extends NewsTestBase {

    @Test
    public void departmentButtonsSwitchTheChannelAndLoadIt() {
        MainTabFrame frame = start(MainTabFrame.class, null);
        frame.findViewById(R.id.main_tab_announce).performClick();
        String[] departments = {"政法综治", "人民公安", "人民检察", "人民法院", "司法行政", "政法综治"};
        String[] firstNews = {"政法队伍教育整顿工作通报", "关于办理居住证的公告", "检察开放日活动预告",
                "法院诉讼服务中心延时服务公告", "人民调解员选聘公告", "政法队伍教育整顿工作通报"};
        waitForText(frame, firstNews[0]);
        AnnoucesListPage page = find(frame.getWindow().getDecorView(), AnnoucesListPage.class);
        for (int i = 1; i < departments.length; i++) {
            clickText(frame, departments[i]);
            waitForText(frame, firstNews[i]);
            // The expected id is 100 + i % 5, so i = 1 to 4 give 101 to 104, and i = 5, the first
            // department again, gives 100 + 0 = 100.
            assertEquals(100 + i % 5, page.channel_id);
            assertFalse(shownTexts(page).contains(firstNews[i - 1]));
        }
    }
}
