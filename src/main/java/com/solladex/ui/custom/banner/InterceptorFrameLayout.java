package com.solladex.ui.custom.banner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps horizontal swipes on registered child views (e.g. the banner header of a list) from being
 * stolen by the scrolling parents in between (RecyclerView, SwipeRefreshLayout). When a touch that
 * starts inside a registered, shown view moves more horizontally than vertically and farther than
 * that view's slop, the view's parents are asked not to intercept for the rest of the gesture.
 * Android clears that request by itself at the next ACTION_DOWN.
 */
public class InterceptorFrameLayout extends FrameLayout {

    /**
     * 注册的视图及其横向滑动阈值（像素）
     */
    private final Map<View, Integer> interceptorViews = new LinkedHashMap<View, Integer>();
    private final Rect hitRect = new Rect();
    private final int[] location = new int[2];

    /**
     * 当前手势按下时所在的注册视图，没有时为 null
     */
    private View touchedView;
    private float downX;
    private float downY;

    public InterceptorFrameLayout(Context context) {
        super(context);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param view   a descendant whose horizontal swipes must reach it
     * @param slopDp horizontal distance in dp after which the swipe is kept for the view
     */
    public void addInterceptorView(View view, int slopDp) {
        interceptorViews.put(view, Math.round(slopDp * getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                touchedView = findInterceptorView((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedView != null) {
                    float dx = Math.abs(ev.getRawX() - downX);
                    float dy = Math.abs(ev.getRawY() - downY);
                    if (dx > interceptorViews.get(touchedView) && dx > dy) {
                        ViewParent parent = touchedView.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        touchedView = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedView = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 找到包含屏幕坐标 (x, y) 的已显示的注册视图
     */
    private View findInterceptorView(int x, int y) {
        for (View view : interceptorViews.keySet()) {
            if (view.isShown()) {
                view.getLocationOnScreen(location);
                hitRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                if (hitRect.contains(x, y)) {
                    return view;
                }
            }
        }
        return null;
    }
}
