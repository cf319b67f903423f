/*
 * createProcessDialog returns a ProgressDialog that is not yet shown and that neither the back key
 * nor a touch outside can dismiss, so the caller must both show it and dismiss it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * 加载中对话框
 */
public class DialogUtils {

    public static AlertDialog createProcessDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
