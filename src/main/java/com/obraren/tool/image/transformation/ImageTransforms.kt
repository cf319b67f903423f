/*
 * Abstract marker type whose private constructor prevents subclassing outside its own body.
 */
package com.obraren.tool.image.transformation

abstract class ImageTransforms private constructor()
