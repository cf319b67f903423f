/*
 * Shows text in one shared Toast and posts the work through ThreadUtils2.runOnUiThread, so callers
 * may be on any thread. The Toast is created once with the application context. Later calls
 * replace its text and show it again, so quick repeated calls update one toast instead of stacking
 * new ones.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import unnamed.ThreadUtils2;

public class ToastUtils2 {

    /**
     * Shared by every call and created with the application context, so it does not hold an
     * Activity.
     */
    private static Toast toast;

    /**
     * 改进版的Toast，支持在子线程中调用
     */
    public static void showToast(final Context context, final String text, final boolean longToast) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Double-checked creation under the class lock, so at most one Toast is ever
                // created.
                if (toast == null) {
                    synchronized (ToastUtils2.class) {
                        if (toast == null) {
                            // The duration is fixed at LENGTH_LONG here; longToast is handed to
                            // runOnUiThread, not to the Toast. The empty text is replaced straight
                            // after.
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }
                toast.setText(text);
                toast.show();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, longToast);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 显示Toast，支持在子线程中调用
     */
    public static void showToastDefault(Context context, String text) {
        // Passes false as longToast to runOnUiThread.
        showToast(context, text, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
