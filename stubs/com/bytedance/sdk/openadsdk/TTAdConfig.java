/*
 * Only app id, data and the custom controller are kept; every other builder option is ignored.
 */
package com.bytedance.sdk.openadsdk;


/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.TTAdConfig: only the members this app calls; a plain ad. */
public class TTAdConfig {
    private final String appId;
    private final String data;
    private final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        data = b.data;
        customController = b.customController;
    }

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String appId;
        private String data;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
