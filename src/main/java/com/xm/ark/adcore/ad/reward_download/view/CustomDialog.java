/*
 * Dialog whose whole content is one layout resource chosen by the caller.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 用给定布局的弹窗
 */
public class CustomDialog extends Dialog {

    private final int layoutId;

    public CustomDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate after super, so it is inflated when the dialog is first
        // created rather than in the constructor.
        setContentView(layoutId);
    }
}
