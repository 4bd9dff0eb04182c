/*
 * Subclasses fill areas in their constructors through rects() for axis-aligned rectangles or
 * slant() for regions cut by lines, both parsed from compact base-36 strings. path() later scales
 * one area to the view size and shrinks it by padding into an android Path. Coordinates stay
 * fractions until then, so a layout fits any view size.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage arrangement: its areas as convex polygons (x, y pairs, clockwise on screen) in fractions
 * of the view. type and index are what PermissionUtils.createLayout takes to make it again.
 */
public abstract class PuzzleLayout {
    /** 0 slanted, 1 straight. */
    public final int type;
    public final int index;
    public final List<float[]> areas = new ArrayList<>();

    PuzzleLayout(int type, int index) {
        this.type = type;
        this.index = index;
    }

    /** "grid ltrb ltrb ...": the grid size, then each rectangle as four base-36 digits in grid units. */
    void rects(String table) {
        String[] t = table.split(" ");
        // A float, so the divisions below give fractions: with grid 4, digit 2 gives 0.5 rather
        // than 0.
        float g = Integer.parseInt(t[0]);
        for (int i = 1; i < t.length; i++) {
            float l = digit(t[i], 0) / g, top = digit(t[i], 1) / g, r = digit(t[i], 2) / g, b = digit(t[i], 3) / g;
            // Corners run top-left, top-right, bottom-right, bottom-left: the clockwise order
            // path() needs for inward normals. E.g. "4 0112" gives left 0, top 0.25, right 0.25,
            // bottom 0.5.
            areas.add(new float[]{l, top, r, top, r, b, l, b});
        }
    }

    /**
     * "lines|area|area...": the lines as x1 y1 x2 y2 digits in tenths ('a' is 1), then each area as the
     * whole view cut by signed line numbers, e.g. "+0-1" keeps the + side of line 0 and the - side of line 1.
     */
    void slant(String table) {
        // The pipe is escaped because split takes a regex.
        String[] t = table.split("\\|");
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < t[0].length(); i += 4) {
            lines.add(new Line(digit(t[0], i) / 10f, digit(t[0], i + 1) / 10f, digit(t[0], i + 2) / 10f, digit(t[0], i + 3) / 10f));
        }
        for (int a = 1; a < t.length; a++) {
            // Each area starts as the whole unit square, clockwise, and every signed line cuts it
            // further.
            float[] p = {0, 0, 1, 0, 1, 1, 0, 1};
            for (int i = 0; i < t[a].length(); i += 2) {
                p = lines.get(digit(t[a], i + 1)).cut(p, t[a].charAt(i) == '+' ? 1 : -1);
            }
            areas.add(p);
        }
    }

    private static int digit(String s, int i) {
        // Base 36 maps 0-9 to 0-9 and a-z to 10-35; any other character gives -1.
        return Character.digit(s.charAt(i), 36);
    }

    /** Area i scaled to width x height, each edge moved inwards by padding. */
    public Path path(int i, float width, float height, float padding) {
        float[] p = areas.get(i);
        int n = p.length / 2;
        Path path = new Path();
        for (int k = 0; k < n; k++) {
            int prev = (k + n - 1) % n, next = (k + 1) % n;
            float x = p[2 * k] * width, y = p[2 * k + 1] * height;
            float[] n1 = normal(p[2 * prev] * width, p[2 * prev + 1] * height, x, y);
            float[] n2 = normal(x, y, p[2 * next] * width, p[2 * next + 1] * height);
            // Moving the corner by f along n1 + n2 shifts both adjacent edges inward by exactly
            // padding: at a right angle the dot product is 0, so corner (0, 0) of a square with
            // padding 4 moves to (4, 4).
            float f = padding / (1 + n1[0] * n2[0] + n1[1] * n2[1]);
            x += (n1[0] + n2[0]) * f;
            y += (n1[1] + n2[1]) * f;
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /** Unit normal pointing into the polygon for the edge from (x1, y1) to (x2, y2). */
    private static float[] normal(float x1, float y1, float x2, float y2) {
        float len = (float) Math.hypot(x2 - x1, y2 - y1);
        // The edge direction turned a quarter turn; for a polygon clockwise on screen it points
        // inside, e.g. edge (0,0) to (1,0) gives (0, 1).
        return new float[]{(y1 - y2) / len, (x2 - x1) / len};
    }
}
