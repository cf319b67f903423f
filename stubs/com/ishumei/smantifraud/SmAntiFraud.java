// Stand-in for the Shumei (数美) anti-fraud SDK (com.ishumei.smantifraud, not served). Its device id is a random id
// made at create(); the server id callback answers with it.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;
import java.util.UUID;

public class SmAntiFraud {
    private static String deviceId = "";
    private static IServerSmidCallback serverSmidCallback;

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static class SmOption {
        public void setAppId(String appId) {
        }

        public void setOrganization(String organization) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setNotCollect(Set<String> notCollect) {
        }
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverSmidCallback = callback;
    }

    public static boolean create(Context context, SmOption option) {
        deviceId = UUID.randomUUID().toString();
        if (serverSmidCallback != null) {
            serverSmidCallback.onSuccess(deviceId);
        }
        return true;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
