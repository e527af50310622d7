/*
 * The same connectivity broadcast, carrying a connected wifi NetworkInfo, is sent twice while
 * NETWORK_CHANGE messages on the hub are counted. The count must be one after the first broadcast
 * and still one after the repeat, so an unchanged network is not reported again.
 */
package com.solladex.yuntu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.dorvira.name.AppTestBase;
import com.solladex.yuntu.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class PhoBroadcastReceiverTest extends AppTestBase {

    /**
     * Only NETWORK_CHANGE messages are counted, because other hub traffic can be recorded in the
     * same list.
     */
    private static int networkMessages(List<Message> messages) {
        int count = 0;
        for (Message message : messages) {
            count += message.what == Constants.NETWORK_CHANGE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aNewNetworkIsToldThroughTheMessageHubOnce() {
        List<Message> messages = recordMessages();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi);

        RuntimeEnvironment.getApplication().sendBroadcast(change);
        // The receiver runs on the main looper, so the looper has to be idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, networkMessages(messages));

        // The identical intent again: with no change in the network, the count must stay at one.
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, networkMessages(messages));
    }
}
