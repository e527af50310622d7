/*
 * Tests the password login screen with native graphics. `click` taps a view and then runs the main
 * looper until idle, since the page's buttons take the next tap only after that. The Weibo test
 * records handler messages, waits for message 5009, checks that 30000 was also sent and that the
 * main screen opened, and checks the stored user's `sina_` third id and `.jpg` avatar and the
 * saved third id and uuid. The other test walks the phone and password checks in turn, then the
 * switch to code login.
 */
package com.solladex.yuntu.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFrameTest extends AppTestBase {

    private LoginFrame frame;

    /** A tap; the page's buttons take the next tap only after the main looper has run. */
    private void click(int id) {
        frame.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weiboSignInLogsInStoresTheIdsAndUploadsTheAvatar() {
        frame = Robolectric.buildActivity(LoginFrame.class).setup().get();
        // Recording starts before the tap so that the messages sent during login are captured.
        final List<Message> messages = recordMessages();
        click(R.id.login_weibo_btn);
        // Login finishes asynchronously, so message 5009 is awaited before the other checks.
        waitFor(() -> hasMessage(messages, 5009));

        assertTrue(hasMessage(messages, 30000));
        assertEquals(MainTabFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        User user = HiManager.getBean(InfoCache.class).getUserInfo();
        assertTrue(user.getThirdId().startsWith("sina_"));
        assertTrue(user.getHeaderImg().endsWith(".jpg"));
        SharedPrefManager prefs = HiManager.getBean(SharedPrefManager.class);
        assertEquals(user.getThirdId(), prefs.getStringByKey("thirdUserId", ""));
        assertEquals(user.getUuid(), prefs.getStringByKey("useruuid", ""));
    }

    @Test
    public void phoneAndPasswordAreCheckedInTurn() {
        frame = Robolectric.buildActivity(LoginFrame.class).setup().get();
        EditText phone = (EditText) frame.findViewById(R.id.et_login_phone);
        EditText pwd = (EditText) frame.findViewById(R.id.et_login_pwd);
        click(R.id.btn_login);
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));

        // "1380000000" has ten digits, so the phone is still rejected and the password is not
        // checked, its error staying null.
        phone.setText("1380000000");
        pwd.setText("123456");
        click(R.id.btn_login);
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        assertNull(pwd.getError());

        // Surrounding spaces are trimmed: the phone passes, while " 12345 " counts five
        // characters, under six, so the password error shows and the field takes focus. Errors are
        // cleared first so the null checks see only this tap's result.
        phone.setText(" 13800000001 ");
        pwd.setText(" 12345 ");
        phone.setError(null);
        click(R.id.btn_login);
        assertNull(phone.getError());
        assertEquals("密码不能少于6位", String.valueOf(pwd.getError()));
        assertTrue(pwd.hasFocus());

        // A valid pair passes both checks and shows the loading text while the login request runs.
        pwd.setText("123456");
        pwd.setError(null);
        click(R.id.btn_login);
        assertNull(pwd.getError());
        assertTrue(shownTexts(frame.getWindow().getDecorView()).contains("加载中..."));

        // The code-login link opens the SMS login screen.
        click(R.id.login_loginByCodeView);
        assertEquals(LoginByPhoneFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }
}
