package com.solladex.bus.base;

import android.widget.RemoteViews;

import com.dorvira.name.AppTestBase;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.IResultReceiver;

/** What a task hands back to its receiver. */
class Received implements IResultReceiver {
    RemoteViews.ActionException error;
    Object data;
    private boolean done;

    @Override
    public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e, Object resultObject) {
        error = e;
        data = resultObject;
        done = true;
    }

    /** Runs the main looper until the result has come. */
    Received await() {
        AppTestBase.waitFor(() -> done);
        return this;
    }
}
