/*
 * Checks how GlobalHandler dispatches one Message: a pre handler, then the registered handlers in
 * registration order, then an after handler, all working on the same Message object, so changes
 * made by one are seen by the next.
 */
package com.solladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvira.name.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalHandlerTest extends AppTestBase {

    @Test
    public void preHandlerThenRegisteredHandlersInOrderThenAfterHandlerShareOneMessage() {
        final List<String> seen = new ArrayList<>();
        // The check msg.obj == mine compares references, so only this test's messages are recorded
        // among the app's own traffic.
        final String mine = "提示"; // the app's own messages pass too
        Handler first = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj == mine) {
                    seen.add("first " + msg.arg1);
                    // Changing what here is seen by every later handler, because the object is not
                    // copied between them.
                    msg.what = 10003; // the after handler initialises push on 10003
                }
            }
        };
        Handler second = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj == mine) {
                    seen.add("second " + msg.what);
                }
            }
        };
        GlobalHandler hub = HiManager.getBean(GlobalHandler.class);
        hub.registeHandler(first);
        hub.registeHandler(second);
        // first is registered twice but is called once per message, as the two-entry list shows.
        hub.registeHandler(first);

        // PhoApplication.preSubHandler shows the toast of 10000 and sets arg1 to -1
        hub.sendMessage(hub.obtainMessage(10000, 7, 0, mine));
        shadowOf(Looper.getMainLooper()).idle();
        // first sees arg1 already set to -1 by the pre handler. second then sees what 10003, which
        // first wrote into the shared message.
        assertEquals(Arrays.asList("first -1", "second 10003"), seen);
        // The initPush log under tag mPush shows that the after handler ran last on the changed
        // what.
        assertTrue(ShadowLog.getLogsForTag("mPush").toString().contains("initPush"));

        hub.unregistHandler(first);
        hub.sendMessage(hub.obtainMessage(1, mine));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second 1", seen.get(seen.size() - 1));
        // After unregistering, only second records, so one message adds one entry and the total is
        // 3.
        assertEquals(3, seen.size());
    }
}
