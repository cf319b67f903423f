/*
 * Only code id, orientation, user id, media extra and bid adm are kept; sizes, deep link, ad
 * count, prime rit, load sequence and render control are dropped.
 */
package com.bytedance.sdk.openadsdk;


/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.AdSlot: only the members this app calls; a plain ad. */
public class AdSlot {
    private final String codeId;
    private final int orientation;
    private final String userId;
    private final String mediaExtra;
    private final String bidAdm;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        orientation = b.orientation;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
        bidAdm = b.bidAdm;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getUserID() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private String codeId;
        private int orientation = TTAdConstant.VERTICAL;
        private String userId;
        private String mediaExtra;
        private String bidAdm;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String adm) {
            this.bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
