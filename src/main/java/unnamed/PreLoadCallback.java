/*
 * Immutable bundle of a placement id, ad worker params and an ad listener, made only through
 * Builder. PreLoadAdWorkerFactory reads it to build a worker.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** What a preloaded ad worker is made from: its placement, its params and the listener that hears it. */
public class PreLoadCallback {

    private final String placementId;
    private final AdWorkerParams adWorkerParams;
    private final IAdListener adListener;

    /**
     * The constructor is private, so every instance comes from a Builder.
     */
    private PreLoadCallback(Builder builder) {
        placementId = builder.placementId;
        adWorkerParams = builder.adWorkerParams;
        adListener = builder.adListener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdWorkerParams getAdWorkerParams() {
        return adWorkerParams;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    /**
     * Setters return the builder for chaining. Any value that is not set stays null, and build
     * does not check for that.
     */
    public static class Builder {
        private String placementId;
        private AdWorkerParams adWorkerParams;
        private IAdListener adListener;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setAdWorkerParams(AdWorkerParams adWorkerParams) {
            this.adWorkerParams = adWorkerParams;
            return this;
        }

        public Builder setAdListener(IAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Each build copies the current values, so later setter calls do not change objects
         * already built.
         */
        public PreLoadCallback build() {
            return new PreLoadCallback(this);
        }
    }
}
