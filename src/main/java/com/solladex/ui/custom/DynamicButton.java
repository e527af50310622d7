/*
 * Send button with two states. The click listener installed in init forwards a tap only while
 * currentState is STATE_READY. setCurrentState changes the text and the enabled flag together, so
 * the page sets STATE_SENDING when a send starts and STATE_READY again when it ends.
 */
package com.solladex.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 发送按钮。State 1 (ready) shows 发送 and passes clicks to the OnSendClickListener; state 2
 * (sending) shows 发送中 and is disabled until the page sets state 1 again.
 */
public class DynamicButton extends TextView {

    /**
     * 可发送
     */
    public static final int STATE_READY = 1;
    /**
     * 发送中
     */
    public static final int STATE_SENDING = 2;

    private int currentState = STATE_READY;
    private OnSendClickListener onSendClickListener;

    public DynamicButton(Context context) {
        super(context);
        init();
    }

    public DynamicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here as well as through setEnabled. With a null listener a tap does
                // nothing.
                if (currentState == STATE_READY && onSendClickListener != null) {
                    onSendClickListener.onSendClickListener(v);
                }
            }
        });
        // Applies the ready text and enabled flag, which the field default alone would not set.
        setCurrentState(STATE_READY);
    }

    /**
     * @param state STATE_READY (1) 或 STATE_SENDING (2)
     */
    public void setCurrentState(int state) {
        currentState = state;
        if (state == STATE_SENDING) {
            setText("发送中");
            setEnabled(false);
        } else {
            setText("发送");
            setEnabled(true);
        }
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * 发送点击回调，只在可发送状态下调用
     */
    public interface OnSendClickListener {
        void onSendClickListener(View v);
    }
}
