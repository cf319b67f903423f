package com.kwad.sdk.api;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsScene: only the members this app calls; a plain ad. */
public class KsScene {
    private final long posId;
    private final String bidResponse;

    private KsScene(Builder b) {
        posId = b.posId;
        bidResponse = b.bidResponse;
    }

    public long getPosId() {
        return posId;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public static class Builder {
        private final long posId;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extra) {
            // The extra map is dropped in this stub; the real builder passes it along with the
            // reward callback.
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
