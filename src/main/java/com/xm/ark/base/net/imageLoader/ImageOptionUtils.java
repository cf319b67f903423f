/*
 * Lazily builds one Universal Image Loader option set with memory and disk caching turned on.
 */
package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的默认配置
 */
public final class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    private ImageOptionUtils() {
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, which every caller then
     * shares.
     */
    public static synchronized DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOption;
    }
}
