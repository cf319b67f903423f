/*
 * Draws the download and upload series as two polylines across the view's full size. Both are
 * scaled against the largest value of either series, so they share one vertical axis. setData
 * replaces the series and redraws; onDraw finds the shared maximum and calls drawLine for each
 * series.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 测速曲线：下载、上传两条折线（Mbps）
 */
public class SpeedLineChart extends View {

    private final Paint downloadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint uploadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Float> downloadSpeeds = new ArrayList<>();
    private List<Float> uploadSpeeds = new ArrayList<>();

    public SpeedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        downloadPaint.setStyle(Paint.Style.STROKE);
        downloadPaint.setStrokeWidth(3f);
        downloadPaint.setColor(Color.parseColor("#FF7291F3"));
        uploadPaint.setStyle(Paint.Style.STROKE);
        uploadPaint.setStrokeWidth(3f);
        uploadPaint.setColor(Color.parseColor("#FF27DDCB"));
    }

    /**
     * Copies both inputs, so later changes to the caller's lists do not appear until setData is
     * called again.
     */
    public void setData(ArrayList<Float> download, ArrayList<Float> upload) {
        downloadSpeeds = new ArrayList<>(download);
        uploadSpeeds = new ArrayList<>(upload);
        invalidate();
    }

    /**
     * Returns the internal list itself, so changing it alters what the next redraw shows.
     */
    public List<Float> getDownloadSpeeds() {
        return downloadSpeeds;
    }

    public List<Float> getUploadSpeeds() {
        return uploadSpeeds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0f;
        for (float v : downloadSpeeds) {
            max = Math.max(max, v);
        }
        for (float v : uploadSpeeds) {
            max = Math.max(max, v);
        }
        // When all values are zero or negative, or there is no data, nothing is drawn. This also
        // avoids dividing by zero in drawLine.
        if (max <= 0f) {
            return;
        }
        drawLine(canvas, downloadSpeeds, max, downloadPaint);
        drawLine(canvas, uploadSpeeds, max, uploadPaint);
    }

    private void drawLine(Canvas canvas, List<Float> values, float max, Paint paint) {
        if (values.size() < 2) {
            return;
        }
        // Points are spread evenly from x = 0 to the full width. Three values on a 300 px view
        // give step 150, so x = 0, 150 and 300.
        float step = getWidth() / (float) (values.size() - 1);
        // The single Path is shared by both series, so it must be cleared before each one is
        // traced.
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = i * step;
            // Y is flipped so larger values sit higher: value 5 with max 10 on a 200 px view gives
            // y = 100. The maximum touches the top edge.
            float y = getHeight() - values.get(i) / max * getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
