/*
 * Width and height are dropped here; only extras are kept, in the builder's own map.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.RequestParameters: only the members this app calls; a plain ad. */
public class RequestParameters {
    private final Map<String, String> extras;

    private RequestParameters(Builder b) {
        extras = b.extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
