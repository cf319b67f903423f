/*
 * TextView for coin numbers. Its constructors cover creation in code and inflation from XML, and
 * the two-argument setText sets the text directly.
 */
package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示金币数字的控件
 */
public class TickerView extends TextView {

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param animate 是否以动画过渡到新数字；这里直接显示
     */
    public void setText(String text, boolean animate) {
        setText(text);
    }
}
