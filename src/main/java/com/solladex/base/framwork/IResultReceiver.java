/*
 * Callback contract that delivers a task mark, its action exception and its result object.
 */
package com.solladex.base.framwork;

import android.widget.RemoteViews;

public interface IResultReceiver {
    void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e, Object resultObject);
}
