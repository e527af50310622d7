/*
 * Startup must make the Robolectric application both HiApplication.instance and
 * PhoApplication.instance and install GlobalExceptionsHandler as the default uncaught handler. It
 * must also provide default user channels and later post 5000. The GlobalHandler hub must turn a
 * 10000 message into a toast, log the push start for 10003, and open screens for 5004 while a
 * frame is shown, but not once that frame is paused.
 */
package com.solladex.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.dorvira.name.AppTestBase;
import com.solladex.base.GlobalExceptionsHandler;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiApplication;
import com.solladex.base.HiManager;
import com.solladex.bus.manager.ChannelManager;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.module.main.MainTabFrame;
import com.solladex.yuntu.module.setting.AboutFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PhoApplicationTest extends AppTestBase {

    @Test
    public void startInitialisesTheAppAndFinishesTheBackgroundInit() {
        // Recording starts first because 5000 comes from background work that may finish while the
        // checks below run.
        final List<Message> messages = recordMessages();

        assertSame(RuntimeEnvironment.getApplication(), HiApplication.instance);
        assertSame(HiApplication.instance, PhoApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionsHandler);
        assertTrue(ChannelManager.getDefaultUserChannels().size() > 0);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return hasMessage(messages, 5000);
            }
        });
    }

    @Test
    public void hubMessagesShowToastsStartPushAndOpenScreensOverAShownFrame() {
        GlobalHandler hub = HiManager.getBean(GlobalHandler.class);
        // AboutFrame stands in as the shown frame, and the screens the hub opens are read from its
        // shadow.
        ActivityController<AboutFrame> about = Robolectric.buildActivity(AboutFrame.class).setup();
        ShadowActivity shown = shadowOf(about.get());
        hub.sendMessage(hub.obtainMessage(10000, "已保存"));
        hub.sendEmptyMessage(10003);
        hub.sendMessage(hub.obtainMessage(5004, 1111, 0));
        hub.sendMessage(hub.obtainMessage(5004, 1110, 0));
        // The sent messages only run once the main looper idles, so all four are handled here, in
        // the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("mPush").toString().contains("initPush"));
        assertEquals(LoginByPhoneFrame.class.getName(), shown.getNextStartedActivity().getComponent().getClassName());
        Intent main = shown.getNextStartedActivity(); // the latest comes first
        assertEquals(MainTabFrame.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());

        // Once the frame is paused, the same 5004 message must start nothing, and this is checked
        // through the application's shadow.
        about.pause();
        hub.sendMessage(hub.obtainMessage(5004, 1111, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
