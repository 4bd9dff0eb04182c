/*
 * Type 0 and the index go up, then slant gets the T entry at that index; only 0 and 1 exist.
 */
package unnamed;

/** Slanted layouts for two photos. */
public class TwoPieceLayout extends PuzzleLayout {
    private static final String[] T = {
            "604a|+0|-0",
            "04a6|-0|+0"
    };

    public TwoPieceLayout(int index) {
        super(0, index);
        slant(T[index]);
    }
}
