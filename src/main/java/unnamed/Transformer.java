/*
 * getMatrix returns the live Matrix, not a copy, so edits made through it stay.
 */
package unnamed;

import android.graphics.Matrix;

public class Transformer {

    protected final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }
}
