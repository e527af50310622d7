/*
 * Turns the outcome of background app initialisation into a message on the global handler, with
 * what 5000 on success and 5001 on fault. Each message is followed by a log line. Both messages
 * come from Message.obtain, which takes an instance from Android's message pool.
 */
package com.solladex.bus.tracker;

import android.os.Message;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.base.util.HiLog;

public class InitAppInBackgroudTracker extends AInvokeTracker {

    public InitAppInBackgroudTracker(IResultReceiver resultReceiver) {
        super(resultReceiver);
    }


    @Override
    public void handleResult(OperateResult result) {
        Message msg = Message.obtain();
        msg.what = 5000;
        HiManager.getBean(GlobalHandler.class).sendMessage(msg);
        HiLog.logApplication("INIT_APP_IN_BACKGROUD_SUCC");
    }

    @Override
    public void handleFault(OperateResult result) {
        Message msg = Message.obtain();
        msg.what = 5001;
        HiManager.getBean(GlobalHandler.class).sendMessage(msg);
        HiLog.logApplication("INIT_APP_IN_BACKGROUD_FAIL");
    }
}
