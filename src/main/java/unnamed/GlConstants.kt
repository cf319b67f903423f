/*
 * Top-level constants that copy OpenGL ES enum values from the platform GLES classes, most
 * converted to UInt.
 */
package unnamed

import android.opengl.GLES10
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES31
import android.os.Build
import androidx.annotation.RequiresApi

val one = 1

val zero = 0

/**
 * GLES31 requires API level 21, so any use of this value must be guarded to that level.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private val shaderStorageBuffer = GLES31.GL_SHADER_STORAGE_BUFFER.toUInt()

private val viewport = GLES20.GL_VIEWPORT

private val unsignedByte = GLES10.GL_UNSIGNED_BYTE.toUInt()

val floatType = GLES10.GL_FLOAT.toUInt()

private val rgba = GLES10.GL_RGBA.toUInt()

private val triangles = GLES10.GL_TRIANGLES.toUInt()

private val triangleFan = GLES10.GL_TRIANGLE_FAN.toUInt()

val triangleStrip = GLES10.GL_TRIANGLE_STRIP.toUInt()

val texture0 = GLES10.GL_TEXTURE0.toUInt()

val textureExternalOes = GLES11Ext.GL_TEXTURE_EXTERNAL_OES.toUInt()

val minFilter = GLES10.GL_TEXTURE_MIN_FILTER.toUInt()

val magFilter = GLES10.GL_TEXTURE_MAG_FILTER.toUInt()

val wrapS = GLES10.GL_TEXTURE_WRAP_S.toUInt()

val wrapT = GLES10.GL_TEXTURE_WRAP_T.toUInt()

/**
 * Unlike its neighbours, this stays an Int.
 */
val clampToEdge = GLES10.GL_CLAMP_TO_EDGE

/**
 * The filter modes are converted to Float, the type that float texture-parameter calls take.
 */
val nearest = GLES10.GL_NEAREST.toFloat()

val linear = GLES10.GL_LINEAR.toFloat()

/**
 * The framebuffer target and framebufferComplete are both UInt so they compare directly with one
 * another.
 */
val framebuffer = GLES20.GL_FRAMEBUFFER.toUInt()

val framebufferComplete = GLES20.GL_FRAMEBUFFER_COMPLETE.toUInt()

private val colorAttachment0 = GLES20.GL_COLOR_ATTACHMENT0.toUInt()

val compileStatus = GLES20.GL_COMPILE_STATUS.toUInt()

val linkStatus = GLES20.GL_LINK_STATUS.toUInt()

val vertexShader = GLES20.GL_VERTEX_SHADER.toUInt()

val fragmentShader = GLES20.GL_FRAGMENT_SHADER.toUInt()
