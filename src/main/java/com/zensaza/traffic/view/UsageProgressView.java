/*
 * Horizontal bar that fills a clamped 0..1 fraction of its width over a light track and writes a
 * label on top. setProgress stores both values and requests a redraw.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 套餐剩余进度条：按比例画出剩余部分，并在上面写出说明文字
 */
public class UsageProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private String label = "";

    public UsageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFE8ECF5"));
        progressPaint.setColor(Color.parseColor("#FF7291F3"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 0..1
     * @param label    进度条上的文字
     */
    public void setProgress(float progress, String label) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        this.label = label;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The fill is drawn after the track so it covers it; progress 0.25 on a 400 px view fills
        // x from 0 to 100.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        // The baseline is placed so the text's ascent-to-descent box is centred vertically. With
        // ascent -11, descent 3 and height 40, y = 20 + 4 = 24. The text starts at the left
        // padding.
        canvas.drawText(label, getPaddingLeft(), getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
