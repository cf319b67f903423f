/*
 * Small round view that shows a 0..100 value as a filled wedge over a circular background.
 * updateProgress clamps the value and requests a redraw, and onDraw reads the stored value.
 */
package com.zensaza.traffic.networkDataUsage.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 悬浮球：圆形底色上画出当前进度
 */
public class FloatWindowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public FloatWindowView(Context context) {
        super(context);
    }

    /**
     * Ignores both measure specs and always requests a 56 dp square; at density 2.0 that is 112 ×
     * 112 px. The square size keeps the full-view arc rectangle matching the circle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    /**
     * @param progress 0..100
     */
    public void updateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF7291F3"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Color.parseColor("#FF27DDCB"));
        arcRect.set(0, 0, getWidth(), getHeight());
        // The wedge starts at 12 o'clock (-90°) and sweeps clockwise 3.6° per unit, so progress 25
        // gives a 90° quarter. useCenter true closes it to the centre like a pie slice.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, true, paint);
    }
}
