package com.solladex.yuntu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Helpers for the news, detail and comment tests. */
public abstract class NewsTestBase extends AppTestBase {

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent intent(Class<? extends Activity> type, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    /** The next activity started by anyone, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Idles until the screen of the activity shows the text. */
    public static void waitForText(Activity activity, final String text) {
        final View screen = activity.getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shownTexts(screen).contains(text);
            }
        });
    }

    /** The first view under root (itself included) of the type that is on screen, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The on-screen TextView under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the on-screen view showing text, or the nearest clickable parent of it. */
    public static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Logs a user in on LoginByPhoneFrame (verify code, then login), as the login screen a page
     * opens does; returns once its messages (5004 open main, 5007 logged in) have gone round.
     */
    public User login(final String phone) {
        final List<Message> messages = recordMessages();
        LoginByPhoneFrame frame = start(LoginByPhoneFrame.class, null);
        ((EditText) frame.findViewById(R.id.phone_login_phone)).setText(phone);
        frame.findViewById(R.id.phone_login_get_code).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return server.verifyCodeFor(phone) != null;
            }
        });
        ((EditText) frame.findViewById(R.id.phone_login_code)).setText(server.verifyCodeFor(phone));
        frame.findViewById(R.id.phone_login_btn).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return hasMessage(messages, 5007);
            }
        });
        frame.finish();
        return HiManager.getBean(InfoCache.class).getUserInfo();
    }
}
