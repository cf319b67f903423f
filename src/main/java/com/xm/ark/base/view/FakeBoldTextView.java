/*
 * A TextView whose paint draws synthetic bold from construction on, keeping the typeface; the
 * one-argument constructor passes null attributes to the other.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用画笔加粗（不换字体）的 TextView
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
