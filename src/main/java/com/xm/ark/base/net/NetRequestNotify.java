/*
 * Delivers request outcomes to an ICommonRequestListener on the UI thread through
 * ThreadUtils.runInUIThread, so network code running elsewhere can report results. When the
 * listener is null, nothing is posted.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    /**
     * The value t may be null and is handed to onSuccess as is.
     */
    public static <T> void success(final ICommonRequestListener<T> l, final T t) {
        if (l != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    l.onSuccess(t);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Takes the listener as a raw type, so it accepts a listener of any result type and forwards
     * msg to onFail.
     */
    public static void error(final ICommonRequestListener l, final String msg) {
        if (l != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    l.onFail(msg);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
