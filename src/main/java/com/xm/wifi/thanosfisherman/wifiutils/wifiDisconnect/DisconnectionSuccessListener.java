/*
 * Has no methods; implementing it only marks a class with this type.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

public interface DisconnectionSuccessListener {
}
