/*
 * Reads the network operator code from TelephonyManager. A missing service or a null code becomes
 * an empty string.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The id of the mobile network the device is on (MCC+MNC); "" when there is none. */
public class NetworkIdUtils {

    public static String getNetworkId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm == null ? null : tm.getNetworkOperator();
        return id == null ? "" : id;
    }
}
