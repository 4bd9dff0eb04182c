// SKELETON (compiles only): replace with the real class.
package unnamed;


public class ColorCompat {
    public static int getColor(android.content.Context c, int id) { return 0; }
}
