/*
 * Login state must survive a simulated process restart: after a login from LoginFrame, a fresh
 * PhoApplication restores the same user from storage and logs in again. An empty or unusable store
 * leaves nobody logged in, and the third-party lookup ends in error. The first test also checks
 * User's identity rules: equality and hashing go by uuid, a new user's counters add up to zero,
 * and toString leaves out the password.
 */
package com.solladex.bus.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Message;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.yuntu.PhoApplication;
import com.solladex.yuntu.module.login.LoginFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LoginManagerTest extends AppTestBase {

    /** Starts the app again as Android would after the process ended; the stored prefs stay. */
    private static void restart() {
        // Attaching the new application object to the running application's base context gives its
        // onCreate the same storage to read.
        PhoApplication app = new PhoApplication();
        shadowOf(app).callAttach(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
    }

    @Test
    public void aRestartReadsTheStoredUserAndLogsInAgain() {
        LoginFrame frame = Robolectric.buildActivity(LoginFrame.class).setup().get();
        // Recording has to start before the click, or the 5007 message sent on login could be
        // missed.
        List<Message> messages = recordMessages();
        frame.findViewById(R.id.login_weixin_btn).performClick();
        waitFor(() -> hasMessage(messages, 5007));
        User user = HiManager.getBean(InfoCache.class).getUserInfo();

        restart();
        // A new recording starts after the restart, so the automatic login's own 5007 is seen
        // apart from the first one.
        List<Message> afterRestart = recordMessages();
        assertEquals(user.getUuid(), HiManager.getBean(InfoCache.class).getUserInfo().getUuid());
        assertEquals(user.getNickName(), HiManager.getBean(InfoCache.class).getUserInfo().getNickName());
        waitFor(() -> hasMessage(afterRestart, 5007));

        // the stored user is the same user by uuid, also as a key; one not yet saved has none
        assertTrue(new HashSet<>(Arrays.asList(user)).contains(HiManager.getBean(InfoCache.class).getUserInfo()));
        User unsaved = new User();
        assertFalse(unsaved.equals(user));
        // One assertion covers the five numeric fields of a fresh User, which together must add up
        // to zero.
        assertEquals(0, unsaved.getType() + unsaved.getPraise() + unsaved.getCollect() + unsaved.getLeaveword() + unsaved.getShare());
        unsaved.setPassword("pw-7731");
        assertFalse(unsaved.toString().contains("pw-7731"));
    }

    @Test
    public void aRestartWithoutAUsableStoreLogsNobodyIn() {
        LoginManager manager = HiManager.getBean(LoginManager.class);
        // With nothing stored yet, both reading the stored user and automatic login report false.
        assertFalse(manager.initUserInfo());
        assertFalse(manager.autoLogin());

        // An empty user, the unknown third id "nobody" and fao_version set to "0" make up a store
        // the restart cannot use. The last is written straight into hi_shared_pref with commit, so
        // it is on disk before restart reads it.
        HiManager.getBean(InfoCache.class).setUserInfo(new User());
        HiManager.getBean(SharedPrefManager.class).saveStringValue("thirdUserId", "nobody");
        RuntimeEnvironment.getApplication().getSharedPreferences("hi_shared_pref", Context.MODE_PRIVATE)
                .edit().putString("fao_version", "0").commit();
        restart();
        List<Message> messages = recordMessages();
        // After the restart the cached user is gone, and the lookup by third id must reach the
        // error status without any 5007 message being sent.
        assertNull(HiManager.getBean(InfoCache.class).getUserInfo());
        ATaskMark mark = HiManager.getBean(MTaskMarkManager.class).getObtainUserInfoByThirdIdTaskMark();
        waitFor(() -> mark.getTaskStatus() == ATaskMark.TASK_STATUS_ERROR);
        assertFalse(hasMessage(messages, 5007));
    }
}
