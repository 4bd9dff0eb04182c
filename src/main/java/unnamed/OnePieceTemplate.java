/*
 * Builds one of six single-rectangle layouts through rects(); index must be 0 to 5, and the type
 * passed up is 1, straight.
 */
package unnamed;

/** Straight layouts for one photo. */
public class OnePieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "1 0011",
            "12 11bb",
            "6 0165",
            "6 1056",
            "4 1133",
            "3 0032"
    };

    public OnePieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
