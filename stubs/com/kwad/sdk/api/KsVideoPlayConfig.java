package com.kwad.sdk.api;


/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsVideoPlayConfig: only the members this app calls; a plain ad. */
public class KsVideoPlayConfig {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        /**
         * Ignored in this stub; the real builder sets landscape playback.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
