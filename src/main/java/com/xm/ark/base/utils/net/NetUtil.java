/*
 * Reports whether any network interface that is up has a name starting with tun or ppp; any
 * exception while listing the interfaces yields false.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/** Network checks of the device. */
public class NetUtil {

    /** Whether a VPN interface (tun/ppp) is up. */
    public static boolean isVPN() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
