/*
 * Abstract Glide bitmap transformation whose companion computes a cache key string and its byte
 * form once, when the class is loaded, so the key is not re-encoded on each use.
 */
package com.obraren.tool.image.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.obraren.step_obraren.StringDecoder

abstract class ImageTransformation : BaseImageTransformation() {
    companion object {
        private val cacheKey: String = StringDecoder.decode("")
        /**
         * The string is encoded with Glide's Key.CHARSET, so the bytes match the charset Glide
         * uses for its own keys.
         */
        private val cacheKeyBytes: ByteArray =
            cacheKey.toByteArray(Key.CHARSET)

        @JvmStatic
        val ImageTransformation.radius: Int
            get() {
                throw NullPointerException()
            }

        @JvmStatic
        val ImageTransformation.alpha: Float
            get() {
                throw NullPointerException()
            }
    }

    protected override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        throw AbstractMethodError()
    }
}
