package com.solladex.yuntu.module.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainTabFrameTest extends AppTestBase {

    private MainTabFrame frame;

    @Before
    public void launch() {
        frame = Robolectric.buildActivity(MainTabFrame.class).setup().get();
    }

    private List<String> waitForScreenText(final String text) {
        final View screen = frame.getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shownTexts(screen).toString().contains(text);
            }
        });
        return shownTexts(screen);
    }

    @Test
    public void showsTheChannelTabsWithTheFirstChannelsNews() {
        List<String> texts = waitForScreenText("跟帖");
        assertTrue(texts.contains("要闻"));
        assertTrue(texts.contains("全省政法工作会议召开 部署下半年重点任务"));
    }

    @Test
    public void lawTabShowsTheLawChannels() {
        frame.findViewById(R.id.main_tab_law).performClick();
        assertTrue(waitForScreenText("微课").contains("考试"));
    }

    @Test
    public void announcementTabShowsTheDepartmentsAndTheirNews() {
        frame.findViewById(R.id.main_tab_announce).performClick();
        List<String> texts = waitForScreenText("跟帖");
        assertTrue(texts.contains("政法综治"));
    }

    @Test
    public void serviceTabShowsTheServices() {
        frame.findViewById(R.id.main_tab_service).performClick();
        assertTrue(waitForScreenText("便民服务").contains("裁判文书公开"));
    }

    @Test
    public void userTabShowsTheUserCenter() {
        frame.findViewById(R.id.main_tab_user).performClick();
        assertTrue(waitForScreenText("未登录").contains("0 跟帖"));
    }
}
