/*
 * Holds how lines are drawn: a color (default 0), a width (default 1), an optional dash effect
 * (null when none), and flags for vertical and horizontal lines that are both on by default.
 */
package unnamed;

import android.graphics.DashPathEffect;

public class LineStyle {

    private int color;
    private float lineWidth = 1f;
    private DashPathEffect dashPathEffect;
    private boolean verticalLinesEnabled = true;
    private boolean horizontalLinesEnabled = true;

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public boolean isVerticalLinesEnabled() {
        return verticalLinesEnabled;
    }

    public boolean isHorizontalLinesEnabled() {
        return horizontalLinesEnabled;
    }
}
