/*
 * Reads the device's bucket from MmkvStore under a fixed key and falls back to DEFAULT_BUCKET when
 * none is stored; BucketSettings reaches it through getInstance.
 */
package com.obraren.tool.bucket;

import com.obraren.tool.utils.MmkvStore;

/** The A/B bucket this device is in, kept in MmkvStore; the default bucket until one is given. */
public class BucketManager {

    private static final String KEY_BUCKET = "bucket_value";
    private static final String DEFAULT_BUCKET = "";

    private static final BucketManager INSTANCE = new BucketManager();

    /**
     * Static and shared by all callers; null until it is assigned.
     */
    private static BucketConfig bucketConfig;

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public static String getDefaultBucket() {
        return DEFAULT_BUCKET;
    }

    /** The bucket's config from the server; null until one has come. */
    public static BucketConfig getBucketConfig() {
        return bucketConfig;
    }

    public String getBucketValue() {
        // Read from MmkvStore on every call, not cached, so a newly stored value shows up at once.
        return MmkvStore.getString(KEY_BUCKET, DEFAULT_BUCKET);
    }

    public static class BucketConfig {

        /**
         * False unless the config sets it.
         */
        private boolean restricted;

        public boolean isRestricted() {
            return restricted;
        }
    }
}
