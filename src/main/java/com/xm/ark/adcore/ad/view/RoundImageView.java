/*
 * Clips the image's drawing to a circle or a rounded rectangle. The clip path is rebuilt on every
 * onDraw from the current size, so the setters only store the shape and invalidate; autoCircle
 * takes precedence over the radii.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：整圆、统一圆角，或四个角各自的圆角（像素）
 */
public class RoundImageView extends AppCompatImageView {

    private boolean autoCircle;
    /**
     * Holds eight values in the order Path.addRoundRect expects: an x and a y radius for top-left,
     * top-right, bottom-right and bottom-left. Both radii are set equal for each corner.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorner(corner, corner, corner, corner);
    }

    /**
     * Parameters come left side first but are stored clockwise. For example, setPartCorner(8, 0,
     * 4, 0) rounds top-left by 8 pixels and top-right by 4.
     */
    public void setPartCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (autoCircle) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
