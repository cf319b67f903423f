/*
 * Checks the active network's connected state through ConnectivityManager, which it reaches from
 * the application context held by Utils.
 */
package com.quavafen.stepaward.base.utils.ext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/**
 * 网络连接状态
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives false, and so does a missing service.
        return info != null && info.isConnected();
    }
}
