/*
 * Gathers EGL14 and EGLExt values in one object: the no-context, no-display and no-surface handles
 * wrapped in EglContextHandle, EglDisplayHandle and EglSurface, and int tokens for attribute
 * lists, config choice and status checks.
 */
package unnamed

import android.opengl.EGL14
import android.opengl.EGLExt

object EglConstants {
    /**
     * Wrappers are created once, when the object is first accessed.
     */
    val noContext = EglContextHandle(EGL14.EGL_NO_CONTEXT)
    val noDisplay = EglDisplayHandle(EGL14.EGL_NO_DISPLAY)
    val noSurface = EglSurface(EGL14.EGL_NO_SURFACE)

    val success = EGL14.EGL_SUCCESS
    val none = EGL14.EGL_NONE
    val width = EGL14.EGL_WIDTH
    val height = EGL14.EGL_HEIGHT
    private val read = EGL14.EGL_READ
    val draw = EGL14.EGL_DRAW
    val contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION
    val renderableType = EGL14.EGL_RENDERABLE_TYPE
    /**
     * The ES3 bit comes from the KHR extension in EGLExt; the ES2 bit is in EGL14.
     */
    val openglEs3Bit = EGLExt.EGL_OPENGL_ES3_BIT_KHR
    val surfaceType = EGL14.EGL_SURFACE_TYPE
    val windowBit = EGL14.EGL_WINDOW_BIT
    val blueSize = EGL14.EGL_BLUE_SIZE
    val redSize = EGL14.EGL_RED_SIZE
    val greenSize = EGL14.EGL_GREEN_SIZE
    val alphaSize = EGL14.EGL_ALPHA_SIZE

    val openglEs2Bit = EGL14.EGL_OPENGL_ES2_BIT
    val pbufferBit = EGL14.EGL_PBUFFER_BIT
}
