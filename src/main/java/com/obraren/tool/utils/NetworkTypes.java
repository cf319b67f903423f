/*
 * Maps the current network type reported by NetworkUtils to a name decoded at runtime, one per
 * listed enum case plus a default. The ethernet and default cases break and return after the
 * switch, and the other cases return from inside. Both paths return the name chosen in the case.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkTypes {

    /**
     * 获取网络类型对应的名称
     */
    public static String getNetworkTypeName(Context context) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            String netType;
            // Each case sets netType before leaving the switch, so the final return always has a
            // value.
            switch (type) {
                case NETWORK_ETHERNET:
                    netType = StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                    break;
                case NETWORK_WIFI:
                    netType = StringDecoder.decode("");

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return netType;
                case NETWORK_4G:
                    netType = StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    return netType;
                case NETWORK_3G:
                    netType = StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    return netType;
                case NETWORK_2G:
                    netType = StringDecoder.decode("");

                    for (int i = 0; i < 10; i++) {}

                    return netType;
                case NETWORK_UNKNOWN:
                    netType = StringDecoder.decode("");

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return netType;
                case NETWORK_NO:
                    netType = StringDecoder.decode("");

                    for (int i = 0; i < 10; i++) {}

                    return netType;
                // Covers any NetworkType constant not listed above.
                default:
                    netType = StringDecoder.decode("");

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    break;
            }
            return netType;
        }
}
