/*
 * Keeps a chart's content area as a RectF and tests points against it. contentLeft and
 * getContentLeft are the same read under two names, as are contentRight and getContentRight.
 */
package unnamed;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        // y is cut to two decimals toward zero first: 100.009 becomes 100.0, so a bottom of 100
        // still counts it inside.
        return contentRect.bottom >= ((int) (y * 100.f)) / 100.f;
    }

    public boolean isInBoundsLeft(float x) {
        // Allows 1 px of slack: with left at 10, an x of 9.5 passes because 10 <= 10.5.
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        // x is cut to two decimals, then given 1 px of slack: with right at 100, an x of 101.004
        // becomes 101.0, then 100.0, and passes.
        return contentRect.right >= ((int) (x * 100.f)) / 100.f - 1;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }
}
