/*
 * Fluent builder: each setter stores its value and returns the same instance, and into turns the
 * stored values into Glide RequestOptions and starts the load into the given view.
 */
package com.obraren.tool.image.api

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obraren.tool.image.transformation.ImageTransforms

/** Collects an image request's options (what, placeholder, error, size) and loads it with Glide. */
class ImageApiBuilder : ImageRequest {

    private var model: Any? = null
    private var placeholder: Any? = null
    /**
     * 0 means no error drawable; Android resource ids are never 0, so it serves as the unset
     * value.
     */
    private var error: Int = 0
    private var thumbnail: Any? = null
    private var width = 0
    private var height = 0

    override fun load(any: Any?): ImageRequest {
        model = any
        return this
    }

    override fun placeholder(any: Any?): ImageRequest {
        placeholder = any
        return this
    }

    override fun error(any: Int): ImageRequest {
        error = any
        return this
    }

    override fun thumbnail(any: Any?): ImageRequest {
        thumbnail = any
        return this
    }

    override fun transform(transformation: ImageTransforms): ImageRequest {
        return this
    }

    override fun override(width: Int, height: Int): ImageRequest {
        this.width = width
        this.height = height
        return this
    }

    /**
     * Returns the same instance, so calling it is optional before into.
     */
    fun build(): ImageRequest = this

    override fun into(imageView: ImageView) {
        var options = RequestOptions()
        // Only Int resource ids and Drawables are applied as placeholders; any other type is
        // ignored.
        when (val p = placeholder) {
            is Int -> options = options.placeholder(p)
            is Drawable -> options = options.placeholder(p)
        }
        if (error != 0) options = options.error(error)
        // Both sides must be positive; for example, override(200, 0) leaves Glide to size the
        // image from the view.
        if (width > 0 && height > 0) options = options.override(width, height)
        var request = Glide.with(imageView).load(model).apply(options)
        // The thumbnail is a separate Glide load shown until the main image arrives, and none of
        // the options apply to it.
        thumbnail?.let { request = request.thumbnail(Glide.with(imageView).load(it)) }
        request.into(imageView)
    }
}
