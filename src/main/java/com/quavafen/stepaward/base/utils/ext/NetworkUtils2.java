/*
 * Delegates to the utilcode library's NetworkUtils, not the same-named class in the ext package.
 */
package com.quavafen.stepaward.base.utils.ext;

import com.blankj.utilcode.util.NetworkUtils;

/** Whether the device has a network. */
public class NetworkUtils2 {

    public static boolean isAvailable() {
        return NetworkUtils.isConnected();
    }
}
