/*
 * Starts the main tab screen and waits until some shown text contains 跟帖, which the test takes as
 * the first channel's news having loaded. It then checks that the first tab title and a headline
 * are shown, and that the push agent logged being enabled with a registration id and set
 * `UmengPushService` as its intent service.
 */
package com.solladex.yuntu.module.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvira.name.AppTestBase;
import com.solladex.bus.service.UmengPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class MainTabFrameTest extends AppTestBase {

    @Test
    public void showsTheChannelTabsWithTheFirstChannelsNews() {
        final View screen = Robolectric.buildActivity(MainTabFrame.class).setup().get().getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shownTexts(screen).toString().contains("跟帖");
            }
        });
        List<String> texts = shownTexts(screen);
        assertTrue(texts.contains("要闻"));
        assertTrue(texts.contains("全省政法工作会议召开 部署下半年重点任务"));
        String push = ShadowLog.getLogsForTag("PushAgent").toString();
        assertTrue(push.contains("enabled, registration id"));
        assertTrue(push.contains("push intent service " + UmengPushService.class.getName()));
    }
}
