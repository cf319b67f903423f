/*
 * Declares no methods, so it only serves as a type that classes can implement.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
}
