// SKELETON (compiles only): replace with the real class.
package unnamed;


public class MatrixHelper {
    public float[] values, transform;
    public MatrixHelper(float[] v) { values = v; }
    public void apply(float[] t) {}
    public float[] getValues() { return values.clone(); }
}
