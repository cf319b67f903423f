/*
 * Wraps a nullable EGLContext in a data class, so two handles compare equal when they wrap equal
 * contexts.
 */
package unnamed

import android.opengl.EGLContext

data class EglContextHandle(val native: EGLContext?)
