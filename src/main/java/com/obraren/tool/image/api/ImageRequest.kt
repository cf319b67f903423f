/*
 * Fluent image request contract: each setter returns an ImageRequest so calls can chain, and into
 * ends the chain by loading the result into an ImageView.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.obraren.tool.image.transformation.ImageTransforms

interface ImageRequest {

    fun load(any: Any?): ImageRequest


    fun placeholder(any: Any?): ImageRequest

    fun error(any: Int): ImageRequest

    fun thumbnail(any: Any?): ImageRequest

    fun transform(transformation: ImageTransforms): ImageRequest

    fun override(width: Int, height: Int): ImageRequest

    fun into(imageView: ImageView)
}
