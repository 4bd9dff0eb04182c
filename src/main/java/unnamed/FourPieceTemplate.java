/*
 * Picks one of eight fixed four-area layouts by index and hands its encoded string to the parent's
 * rects; an index outside 0..7 throws.
 */
package unnamed;

/** Straight layouts for four photos. */
public class FourPieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "2 0011 1021 0112 1122",
            "4 0041 0142 0243 0344",
            "4 0014 1024 2034 3044",
            "6 0062 0264 0436 3466",
            "6 0026 2046 4063 4366",
            "6 0062 0234 3264 0466",
            "6 0026 2043 2346 4066",
            "6 0032 3062 0264 0466"
    };

    public FourPieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
