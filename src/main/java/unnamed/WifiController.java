/*
 * Fluent Wi-Fi API: a WifiActionBuilder chooses disconnect, connect or scan. The connect methods
 * return a ConnectBuilder that can set a timeout before connect. Scan and connect yield a
 * WifiController, which exposes start.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WifiController {
    interface WifiActionBuilder {
        void disconnect(@NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener listener);

        @NonNull
        WifiController.ConnectBuilder connectTo(@NonNull String ssid, @NonNull String pwd);

        @NonNull
        WifiController.ConnectBuilder connectSecured(@NonNull String ssid, @NonNull String pwd, @NonNull String securityType);

        @NonNull
        WifiController scan(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener scanResultsListener);

    }

    interface ConnectBuilder {
        /**
         * The timeout is in milliseconds, as the parameter name says; the method returns the
         * builder so calls can be chained.
         */
        @NonNull
        WifiController.ConnectBuilder setTimeout(long timeoutMilis);

        @NonNull
        WifiController connect(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener connectionListener);

    }

    void start();
}
