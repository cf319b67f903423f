/*
 * Turns a failed network call into a short toast and reports whether the failure was a
 * VolleyError. The one- and two-argument overloads delegate to the three-argument form with no
 * preset message. That form picks a string resource by Volley error subclass and falls back to a
 * generic network-error text when no usable message remains. It shows the toast directly on the
 * main thread, or posts it there through ThreadUtils when called from any other thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * 统一处理网络(包括网路连接失败，服务端错误 等)
     *
     * @param error 请求错误对象
     * @return true 表示错误为 VolleyError 并已解析出提示，否则为 false
     */
    public static boolean handleNetError(Context context, Object error) {
        // Any object that is not an Exception becomes null, so it gets only the generic text and
        // the result is false.
        boolean handled = handleNetError(context, error != null && error instanceof Exception ? (Exception) error : null, null);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
      System.out.println("i am a java");}
        return handled;
    }


    public static boolean handleNetError(Context context, Exception error) {
        boolean handled = handleNetError(context, error, null);
        if((16 << 22) > System.currentTimeMillis()){
      System.out.println("i will go to cinema but not a kfc");}
        return handled;
    }

    /**
     * 统一处理网络(包括网路连接失败，服务端错误 等)
     *
     * @param error 请求错误对象
     * @return true 表示错误为 VolleyError 并已解析出提示，否则为 false
     */
    public static boolean handleNetError(Context context, Exception error, String msg) {
        // Without a context no string resource or toast is possible, so nothing is shown and false
        // is returned.
        if (context == null) {
            if((16 << 22) > System.currentTimeMillis()){
      System.out.println("i will go to cinema but not a kfc");}
            return false;
        }

        boolean parsed = false;
        // For any VolleyError the caller's msg is replaced, so a passed-in message only matters
        // for other exceptions; e.g. a TimeoutError shows the timeout tip and returns true, while
        // an IOException with msg "x" shows "x" and returns false.
        if (error != null && error instanceof VolleyError) {
            if (error instanceof QuavafenServerError) {
                // QuavafenServerError supplies its own message, which may be null or blank and is
                // then replaced by the fallback below.
                msg = ((QuavafenServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
            parsed = true;
        }

        // A message of only whitespace counts as empty and is swapped for the generic
        // network-error text.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // A final copy is needed because the anonymous Runnable cannot capture the reassigned
            // msg variable; the method returns before the posted toast appears.
            final String finalMsg = msg;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
                    }
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
      System.out.println("i am a java");}
                }
            });
        }
        for(int times = 0; times < 10; times++){}
        return parsed;
    }

}
