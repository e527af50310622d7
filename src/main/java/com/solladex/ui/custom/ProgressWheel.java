/*
 * Draws an indeterminate spinner. Each onDraw derives the arc angle from the uptime clock, with no
 * stored progress. It draws a faint full ring and then a 90° white arc over it, and schedules the
 * next frame while the view is shown. The two paints and the bounds rect are built once and reused
 * on every frame.
 */
package com.solladex.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转的加载进度圈：a quarter arc on a faint ring, one turn per second, drawn while the view is
 * shown.
 */
public class ProgressWheel extends View {

    /**
     * 转一圈的时间（毫秒）
     */
    private static final int TURN_MILLIS = 1000;
    /**
     * Arc length in degrees, a quarter of the ring.
     */
    private static final float ARC_SWEEP = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 3 dp in pixels; for example, density 3.0 gives a 9 px stroke for both paints.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(strokeWidth);
        rimPaint.setColor(0x44FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, so the stroke's outer edge stays inside the padded
        // area and is not clipped.
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Milliseconds into the current second, scaled to degrees. For example, uptime 12250 gives
        // 250 ms, and 250 × 360 / 1000 = 90°. The angle wraps to 0 every second.
        float startAngle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, startAngle, ARC_SWEEP, false, arcPaint);
        // The redraw loop ends once the view is not shown; only a later onDraw restarts it.
        if (isShown()) {
            // 下一帧继续转
            postInvalidateOnAnimation();
        }
    }
}
