/*
 * Passes type 1 and the index to the superclass, then gives rects the T entry at that index;
 * indices outside 0 to 5 throw.
 */
package unnamed;

/** Straight layouts for three photos. */
public class ThreePieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "3 0031 0132 0233",
            "3 0013 1023 2033",
            "2 0021 0112 1122",
            "2 0012 1021 1122",
            "2 0011 1021 0122",
            "2 0011 0112 1022"
    };

    public ThreePieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
