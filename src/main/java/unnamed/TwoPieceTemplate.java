/*
 * Type 1 and the index go up, then rects gets the T entry at that index; indices 0 to 5 exist.
 */
package unnamed;

/** Straight layouts for two photos. */
public class TwoPieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "2 0021 0122",
            "2 0012 1022",
            "3 0013 1033",
            "3 0031 0133",
            "3 0023 2033",
            "3 0032 0233"
    };

    public TwoPieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
