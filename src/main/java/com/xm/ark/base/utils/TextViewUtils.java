/*
 * Makes a TextView look medium bold by stroking its glyph outlines with its own paint at a width
 * of 0.8; views that are not TextViews are ignored.
 */
package com.xm.ark.base.utils;

import android.view.View;
import android.widget.TextView;

/**
 * 文本样式
 */
public class TextViewUtils {

    /**
     * 中粗体
     */
    public static void setTextMedium(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.getPaint().setStrokeWidth(0.8f);
            textView.getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
            textView.invalidate();
        }
    }
}
