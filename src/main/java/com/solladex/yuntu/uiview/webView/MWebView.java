/*
 * Abstract WebView base that also acts as a result receiver and can pass messages up to the pages
 * and frame that host it.
 */
package com.solladex.yuntu.uiview.webView;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import com.solladex.base.framwork.IResultReceiver;
import com.solladex.yuntu.base.HiBaseFrame;
import com.solladex.yuntu.base.HiLoadablePage;

public abstract class MWebView extends WebView implements IResultReceiver {

    public MWebView(Context context) {
        super(context);
    }

    /**
     * Passes the message to every enclosing HiLoadablePage and to the hosting HiBaseFrame.
     */
    protected void notifyMessageToParent(Message msg) {
        ViewParent viewParent = this.getParent();
        // The loop ends at the first parent that is not a View, which includes a null parent at
        // the root.
        while (viewParent instanceof View) {
            if (viewParent instanceof HiLoadablePage) {
                ((HiLoadablePage) viewParent).onHandlePageMessage(msg);
            }
            viewParent = viewParent.getParent();
        }
        // Matches only when the context itself is a HiBaseFrame; a wrapped context is not
        // unwrapped.
        if (this.getContext() instanceof HiBaseFrame) {
            ((HiBaseFrame) this.getContext()).onHandleFrameMessage(msg);
        }
    }
}
