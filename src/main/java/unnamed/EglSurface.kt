/*
 * Holds a platform EGLSurface that may be null as a data class.
 */
package unnamed

import android.opengl.EGLSurface

data class EglSurface(val native: EGLSurface?)
