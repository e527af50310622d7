/*
 * The push service is started with intents that carry a JSON body, and the test reads
 * Robolectric's captured log to see what it did. A parsable body logs once under UTrack, and the
 * string inside extra.data is logged under mPush. A missing or non-JSON body logs nothing under
 * UTrack, while a body without data logs under UTrack but not under mPush.
 */
package com.solladex.bus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvira.name.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class UmengPushServiceTest extends AppTestBase {

    /** Starts the push service with a message, as the push SDK does. */
    private static void deliver(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmengPushService.class);
        // A null body leaves the extra out altogether, which is how the test produces the no-body
        // case.
        if (body != null) {
            intent.putExtra("body", body);
        }
        Robolectric.buildService(UmengPushService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void messageWithDataIsTrackedAndRead() {
        deliver("{\"extra\":{\"data\":\"{\\\"newsId\\\":\\\"n0-01\\\"}\"}}");
        assertEquals(1, ShadowLog.getLogsForTag("UTrack").size());
        assertEquals("{\"newsId\":\"n0-01\"}", ShadowLog.getLogsForTag("mPush").get(0).msg);
    }

    @Test
    public void badBodiesAreCaught() {
        deliver(null);
        deliver("not json");
        assertTrue(ShadowLog.getLogsForTag("UTrack").isEmpty());
        deliver("{\"extra\":{\"title\":\"no data\"}}");
        assertEquals(1, ShadowLog.getLogsForTag("UTrack").size());
        assertTrue(ShadowLog.getLogsForTag("mPush").isEmpty());
    }
}
