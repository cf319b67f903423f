/*
 * A vertical pair of text lines, filled from the reward bean by setData.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * The floating badge of a page's daily reward: today's award and the award so far.
 */
public class DayRewardFloatView extends LinearLayout {

    private final TextView line1;
    private final TextView line2;
    private boolean auto;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        line1 = new TextView(context);
        line2 = new TextView(context);
        addView(line1);
        addView(line2);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * A null bean changes nothing, not even visibility, so the badge keeps whatever it showed. A
     * non-null bean replaces both lines and makes the view visible, even if it was hidden or gone.
     */
    public void setData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        line1.setText(bean.getTextLine1());
        line2.setText(bean.getTextLine2());
        setVisibility(VISIBLE);
    }
}
