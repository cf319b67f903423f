/*
 * Static pass-throughs to Egloo's checks for the last GL error and for a program location,
 * labelled by the given operation or name.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.opengl.core.Egloo;

/**
 * GL error checks, through the GL library.
 */
public class GlChecks {

    public static void checkError(@NonNull String operation) {
        Egloo.checkGlError(operation);
    }

    public static void checkLocation(int location, @NonNull String name) {
        Egloo.checkGlProgramLocation(location, name);
    }
}
