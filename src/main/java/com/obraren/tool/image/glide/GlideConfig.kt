/*
 * Holds static Glide cache limits behind the ImageModule marker interface, with the cache ceiling
 * read through getMaxCacheSize.
 */
package com.obraren.tool.image.glide

import android.os.Build
import com.obraren.tool.image.api.ImageModule

/**
 * 功能描述：Glide 缓存配置
 */
class GlideConfig : ImageModule {

    companion object {

        private var poolSize: Int = 250

        /**
         * 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB), computed in Long arithmetic from the
         * first factor.
         */
        private var maxCacheSize: Long = 200L * 1024 * 1024

        fun getMaxCacheSize(): Long {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return maxCacheSize
        }
    }
}
