/*
 * Tests the settings screen. `tap` clicks a view, runs the main looper and returns the next
 * started activity, or null if none. With user `u1`/`t1` cached and saved in prefs, the first test
 * opens About and checks its texts, then checks for updates and gets the latest-version toast. It
 * then logs out, expecting the login screen, settings finishing, message 5003, no cached user and
 * three empty pref keys. The second test logs out with nobody logged in and expects the login
 * screen without 5003.
 */
package com.solladex.yuntu.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;
import com.solladex.yuntu.module.login.LoginFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SettingsFrameTest extends AppTestBase {

    private SettingsFrame frame;

    private Intent tap(int id) {
        frame.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // `getNextStartedActivity` takes the intent off the queue, so each tap sees only what it
        // started itself.
        return shadowOf(frame).getNextStartedActivity();
    }

    @Test
    public void opensAboutChecksForUpdatesAndLogsOut() {
        User user = new User();
        user.setUuid("u1");
        user.setThirdId("t1");
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        SharedPrefManager prefs = HiManager.getBean(SharedPrefManager.class);
        prefs.saveStringValue("thirdUserId", "t1");
        prefs.saveStringValue("useruuid", "u1");
        frame = Robolectric.buildActivity(SettingsFrame.class).setup().get();

        Intent about = tap(R.id.social_setting_about);
        // The About screen is built from the intent captured by the tap.
        AboutFrame aboutFrame = Robolectric.buildActivity(AboutFrame.class, about).setup().get();
        assertTrue(shownTexts(aboutFrame.getWindow().getDecorView()).containsAll(Arrays.asList("关于", "法治青岛")));

        tap(R.id.social_setting_check);
        assertEquals("已经是最新版", ShadowToast.getTextOfLatestToast());

        // Recording starts only here, so any 5003 seen must come from the logout tap.
        List<Message> messages = recordMessages();
        Intent login = tap(R.id.social_setting_logout);
        assertEquals(LoginFrame.class.getName(), login.getComponent().getClassName());
        assertTrue(frame.isFinishing());
        assertTrue(hasMessage(messages, 5003));
        assertNull(HiManager.getBean(InfoCache.class).getUserInfo());
        // Each key, read with default "", must come back empty whether it was removed or set to
        // "".
        for (String key : new String[]{"userinfo", "thirdUserId", "useruuid"}) {
            assertEquals("", prefs.getStringByKey(key, ""));
        }
    }

    @Test
    public void logoutWithNobodyLoggedInOnlyOpensTheLogin() {
        frame = Robolectric.buildActivity(SettingsFrame.class).setup().get();
        List<Message> messages = recordMessages();
        Intent login = tap(R.id.social_setting_logout);
        assertEquals(LoginFrame.class.getName(), login.getComponent().getClassName());
        assertFalse(hasMessage(messages, 5003));
    }
}
