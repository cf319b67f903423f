/*
 * Singleton whose getSegment returns BucketManager's bucket value, read from MmkvStore fresh on
 * each call.
 */
package com.obraren.tool.bucket;

/** The bucket segment that the app's urls carry. */
public class BucketSettings {

    private static final BucketSettings INSTANCE = new BucketSettings();

    public static BucketSettings getInstance() {
        return INSTANCE;
    }

    public String getSegment() {
        return BucketManager.getInstance().getBucketValue();
    }
}
