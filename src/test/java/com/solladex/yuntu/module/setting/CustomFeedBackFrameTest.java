/*
 * Tests the feedback screen for a cached user `u1`. `syncsSending` counts log lines under tag
 * `Conversation` that read exactly "sync: N replies sent" for the given N. Sending text must show
 * it in the list, clear the input and log one sync of one reply. A second tap with the now empty
 * input must add nothing and sync nothing.
 */
package com.solladex.yuntu.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class CustomFeedBackFrameTest extends AppTestBase {

    private static int syncsSending(String count) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Conversation")) {
            if (item.msg.equals("sync: " + count + " replies sent")) n++;
        }
        return n;
    }

    @Test
    public void aSentReplyShowsAndIsSyncedAndEmptyTextSendsNothing() {
        User user = new User();
        user.setUuid("u1");
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        CustomFeedBackFrame frame = Robolectric.buildActivity(CustomFeedBackFrame.class).setup().get();
        ListView list = (ListView) frame.findViewById(R.id.fb_reply_list);
        EditText input = (EditText) frame.findViewById(R.id.fb_send_content);
        // `replies` is the count before sending and may be nonzero, so the later check is relative
        // to it.
        int replies = list.getAdapter().getCount();

        input.setText("页面打不开");
        frame.findViewById(R.id.fb_send_btn).performClick();
        // Running the main looper lets the posted work show the new reply and log the sync.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(frame.getWindow().getDecorView()).contains("页面打不开"));
        assertEquals(1, syncsSending("1"));
        assertEquals("", input.getText().toString());

        // The input is empty now, so the list stays one above its start and the sync count stays
        // 1.
        frame.findViewById(R.id.fb_send_btn).performClick();
        assertEquals(replies + 1, list.getAdapter().getCount());
        assertEquals(1, syncsSending("1"));
    }
}
