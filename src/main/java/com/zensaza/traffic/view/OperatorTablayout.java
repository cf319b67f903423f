/*
 * Horizontal bar of three text tabs built in code. Clicking a tab stores its index in selected,
 * recolours every tab and notifies the listener. Index 0 is selected at construction, and the
 * listener hears only changes made by clicks.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/**
 * 运营商切换栏：移动、联通、电信三个标签
 */
public class OperatorTablayout extends LinearLayout {

    private static final int[] TAB_TITLES = {R.string.operator_mobile, R.string.operator_unicom, R.string.operator_telecom};

    private OnTabChangeListener listener;
    private int selected;

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            int position = i;
            tab.setOnClickListener(v -> select(position));
            // Width 0 with weight 1 splits the bar into equal thirds regardless of text length.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    private void select(int position) {
        // Clicking the tab that is already selected does nothing, so the listener never receives a
        // repeated position.
        if (position == selected) {
            return;
        }
        selected = position;
        updateTabs();
        if (listener != null) {
            listener.onTabChange(position);
        }
    }

    /**
     * Casts every child to TextView, so only TextView children may be added to this layout.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? Color.parseColor("#FF7291F3") : Color.GRAY);
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }
}
