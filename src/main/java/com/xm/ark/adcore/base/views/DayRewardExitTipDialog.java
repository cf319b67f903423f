/*
 * A dialog whose content is built on every show(bean) call from the bean's two text lines plus two
 * buttons. The stay button only dismisses; the leave button also finishes the Activity the dialog
 * was created with.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * Asked when the user leaves a page with a daily reward: shows the reward's text; leaving closes the page.
 */
public class DayRewardExitTipDialog extends Dialog {

    private final Activity activity;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * bean must not be null, since its text getters are called directly. Each call replaces the
     * previous content view.
     */
    public void show(AdModuleExcitationBean bean) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView line1 = new TextView(activity);
        TextView line2 = new TextView(activity);
        line1.setText(bean.getTextLine1());
        line2.setText(bean.getTextLine2());
        Button stay = new Button(activity);
        Button leave = new Button(activity);
        stay.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before its Activity is finished, so its window goes first.
        leave.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        root.addView(line1);
        root.addView(line2);
        root.addView(stay);
        root.addView(leave);
        setContentView(root);
        show();
    }
}
