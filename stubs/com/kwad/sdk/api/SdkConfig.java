package com.kwad.sdk.api;


/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.SdkConfig: only the members this app calls; a plain ad. */
public class SdkConfig {
    private final String appId;

    private SdkConfig(Builder b) {
        appId = b.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Every setter here except appId discards its value, unlike the real builder.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
