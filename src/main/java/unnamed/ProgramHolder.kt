/*
 * Builds two programs through ShaderProgramHelper.ShaderUtils when the object is first accessed,
 * and getProgram hands out the first.
 */
package unnamed

object ProgramHolder {

    private val defaultProgram = ShaderProgramHelper.ShaderUtils.newProgram()

    private val fallbackProgram = ShaderProgramHelper.ShaderUtils.newProgram()

    private val wrappedProgram = ShaderProgramHelper.ShaderUtils.wrap(fallbackProgram)

    fun getProgram() : ShaderProgramHelper.ShaderProgram {
        return defaultProgram
    }

}
