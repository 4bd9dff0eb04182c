/*
 * A segment in view fractions that splits convex polygons. side gives the sign of the cross
 * product of the line's direction and a point's offset from start. cut walks the polygon once,
 * keeping vertices on the chosen side and adding the crossing point of each edge that crosses.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Arrays;

/** A straight cut of a slanted layout, from start to end in fractions of the view. */
public class Line {
    public final PointF start;
    public final PointF end;

    public Line(float x1, float y1, float x2, float y2) {
        start = new PointF(x1, y1);
        end = new PointF(x2, y2);
    }

    /** Positive on one side of the line, negative on the other. */
    private float side(float x, float y) {
        // For a line from (0,0) to (1,0), the point (0,1) gives 1 and (0,-1) gives -1.
        return (end.x - start.x) * (y - start.y) - (end.y - start.y) * (x - start.x);
    }

    /** The part of the convex polygon (x, y pairs) on the side of the line given by sign (1 or -1). */
    public float[] cut(float[] polygon, int sign) {
        int n = polygon.length / 2, k = 0;
        // A line crossing a convex polygon adds at most two vertices, so four extra floats
        // suffice; the array is trimmed to the used length at the end.
        float[] out = new float[polygon.length + 4];
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            float x = polygon[2 * i], y = polygon[2 * i + 1], x2 = polygon[2 * j], y2 = polygon[2 * j + 1];
            float a = sign * side(x, y), b = sign * side(x2, y2);
            // Points on the line (a == 0) are kept, so a shared edge appears in both halves.
            if (a >= 0) {
                out[k++] = x;
                out[k++] = y;
            }
            if (a * b < 0) {
                // t places the crossing between the current vertex (0) and the next (1). For a = 2
                // and b = -6, t = 2/8 = 0.25.
                float t = a / (a - b);
                out[k++] = x + t * (x2 - x);
                out[k++] = y + t * (y2 - y);
            }
        }
        return Arrays.copyOf(out, k);
    }
}
