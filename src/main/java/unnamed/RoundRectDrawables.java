/*
 * Builds a GradientDrawable rounded rectangle with one radius on every corner, either filled with
 * a colour or transparent with an outline in that colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class RoundRectDrawables {

    /**
     * 创建圆角的item选项
     *
     * @param radius      圆角半径
     * @param colorValue  颜色值
     * @param solid       true: 实心, false:空心
     * @param strokeWidth 实心的情况下没有意义, 空心的时候的线宽度
     */
    public static GradientDrawable createRoundRectDrawable(int radius, int colorValue, boolean solid, int strokeWidth) {
        // Eight entries, since each corner takes an x and a y radius; radius 8 sets 8 on both axes
        // of all four corners.
        float[] outRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};// 左上、右上、右下、左下

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(outRadius);
        drawable.setColor(solid ? colorValue : Color.TRANSPARENT);

        if (solid) {
            // Solid shapes get a zero-width stroke, so strokeWidth has no effect for them.
            drawable.setStroke(0, colorValue);
        } else {
            drawable.setStroke(strokeWidth, colorValue);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return drawable;
    }
}
