/*
 * Top-level image entry point, exposed to Java as ImageApi: load creates a builder, lets the
 * caller's block configure it, then builds the request and loads it into the view.
 */
@file:JvmName("ImageApi")

package com.obraren.tool.image.api

import android.os.Build
import android.widget.ImageView
import unnamed.Callback3

fun load(view: ImageView, block: Callback3<ImageApiBuilder, Unit>) {
    val mImageApiBuilder = ImageApiBuilder()
    block.invoke(mImageApiBuilder)
    val imageRequest = mImageApiBuilder.build()
    imageRequest.into(view)
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
