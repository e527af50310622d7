package com.solladex.yuntu;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.dorvira.name.AppTestBase;
import com.solladex.base.GlobalExceptionsHandler;
import com.solladex.base.HiApplication;
import com.solladex.bus.manager.ChannelManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PhoApplicationTest extends AppTestBase {

    @Test
    public void startInitialisesTheAppAndFinishesTheBackgroundInit() {
        final List<Message> messages = recordMessages();

        assertSame(RuntimeEnvironment.getApplication(), HiApplication.instance);
        assertSame(HiApplication.instance, PhoApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionsHandler);
        assertTrue(ChannelManager.getDefaultUserChannels().size() > 0);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return hasMessage(messages, 5000);
            }
        });
    }
}
