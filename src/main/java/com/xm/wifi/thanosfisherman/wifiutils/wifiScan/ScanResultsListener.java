/*
 * An empty interface: it adds a type to a class but no behaviour.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

public interface ScanResultsListener {
}
