/*
 * Wraps a nine-value 3x3 matrix array. apply() multiplies it in place through
 * android.graphics.Matrix, and getValues() returns a copy.
 */
package unnamed;

import android.graphics.Matrix;

/** The nine values of a 3x3 matrix, and a transform (identity unless set) that apply concatenates. */
public class MatrixHelper {
    public final float[] values;
    public float[] transform = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    public MatrixHelper(float[] values) {
        // The array is kept, not copied, so apply() also changes the caller's array.
        this.values = values;
    }

    /** values = values x t. */
    public void apply(float[] t) {
        Matrix m = new Matrix();
        m.setValues(values);
        Matrix other = new Matrix();
        other.setValues(t);
        m.preConcat(other);
        m.getValues(values);
    }

    /** A copy of the values. */
    public float[] getValues() {
        return values.clone();
    }
}
