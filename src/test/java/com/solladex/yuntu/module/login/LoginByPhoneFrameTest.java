/*
 * Tests the SMS-code login screen, which is built fresh before each test along with its phone and
 * code fields. `askForCode` enters the fixed phone number, requests a code and waits for the sent
 * toast. The success test enters the code the test server issued and checks that the main screen
 * starts, the user is cached, and the third id, uuid and user info are saved in shared
 * preferences. The failure test checks a short phone number, a missing code and a wrong code, none
 * of which logs anyone in.
 */
package com.solladex.yuntu.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginByPhoneFrameTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    private LoginByPhoneFrame frame;
    private EditText phone;
    private EditText code;

    @Before
    public void open() {
        frame = Robolectric.buildActivity(LoginByPhoneFrame.class).setup().get();
        phone = (EditText) frame.findViewById(R.id.phone_login_phone);
        code = (EditText) frame.findViewById(R.id.phone_login_code);
    }

    private void askForCode() {
        phone.setText(PHONE);
        frame.findViewById(R.id.phone_login_get_code).performClick();
        // The code request is asynchronous; waiting for the toast ensures the code exists before
        // the tests read it.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithTheSmsCodeStoresTheUserAndOpensTheMainScreen() {
        askForCode();
        // `server.verifyCodeFor` returns the code issued for the phone, so the right code is
        // entered without any SMS.
        code.setText(server.verifyCodeFor(PHONE));
        frame.findViewById(R.id.phone_login_btn).performClick();
        // `peek` leaves the intent queued, so the assertion below can still take it with
        // `getNextStartedActivity`.
        waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);

        assertEquals(MainTabFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        User user = HiManager.getBean(InfoCache.class).getUserInfo();
        assertEquals(PHONE, user.getPhone());
        SharedPrefManager prefs = HiManager.getBean(SharedPrefManager.class);
        assertEquals(user.getThirdId(), prefs.getStringByKey("thirdUserId", ""));
        assertEquals(user.getUuid(), prefs.getStringByKey("useruuid", ""));
        assertTrue(prefs.getStringByKey("userinfo", "").length() > 0);
    }

    @Test
    public void aBadPhoneNoCodeOrAWrongCodeLogsNobodyIn() {
        // Five digits is not a valid phone, so the error is set on the phone field before any
        // request.
        phone.setText("12345");
        frame.findViewById(R.id.phone_login_get_code).performClick();
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));

        askForCode();
        frame.findViewById(R.id.phone_login_btn).performClick();
        // Logging in with an empty code sets an error on the code field.
        assertEquals("请输入验证码", String.valueOf(code.getError()));

        // Picking whichever of 000000 and 111111 differs from the issued code guarantees a wrong
        // code.
        code.setText(server.verifyCodeFor(PHONE).equals("000000") ? "111111" : "000000");
        frame.findViewById(R.id.phone_login_btn).performClick();
        waitFor(() -> "登录失败，请检查验证码".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no user is cached and no screen was started.
        assertNull(HiManager.getBean(InfoCache.class).getUserInfo());
        assertNull(shadowOf(frame).getNextStartedActivity());
    }
}
