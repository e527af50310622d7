package com.dorvira.name;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.util.BUtil;
import com.solladex.bus.util.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/**
 * Runs the app as its manifest joins it, against the API stand-in started for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(BUtil.converIntsToString(Configuration.APP_KEY),
                BUtil.converIntsToString(Configuration.APP_SECRET));
        System.setProperty("api.host", server.url());
    }

    @After
    public void stopServer() {
        // runs what the last taps posted (ButterKnife's click debouncer re-enables clicks there)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("api.host");
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper (its clock 50 ms a step, so frames are drawn) until the condition holds,
     * as background tasks deliver their results.
     */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Records the messages that pass through the message hub from now on. */
    public static List<Message> recordMessages() {
        final List<Message> messages = new ArrayList<>();
        HiManager.getBean(GlobalHandler.class).registeHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        });
        return messages;
    }

    public static boolean hasMessage(List<Message> messages, int what) {
        for (Message message : messages) {
            if (message.what == what) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the TextViews under view that are on screen, in drawing order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
