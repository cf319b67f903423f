/*
 * Wraps a nullable EGLDisplay in a data class, so two handles compare equal when they wrap equal
 * displays.
 */
package unnamed

import android.opengl.EGLDisplay

data class EglDisplayHandle(val native: EGLDisplay?)
