/*
 * Creates or wraps GLES20 program handles. newProgram needs a current GL context on the calling
 * thread, and wrap copies a handle and marks the copy as not owned.
 */
package unnamed

import android.opengl.GLES20

class ShaderProgramHelper {

    /** A GL program handle; [ownsHandle] says whether it was created here or wraps another's. */
    class ShaderProgram(val handle: Int, val ownsHandle: Boolean)

    object ShaderUtils {

        fun newProgram(): ShaderProgram = ShaderProgram(GLES20.glCreateProgram(), true)

        fun wrap(program: ShaderProgram): ShaderProgram = ShaderProgram(program.handle, false)
    }
}
