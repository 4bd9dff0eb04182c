/*
 * Passes type 0 and the index to the superclass, then gives slant the T entry at that index;
 * indices outside 0 to 5 throw.
 */
package unnamed;

/** Slanted layouts for three photos. */
public class ThreePieceLayout extends PuzzleLayout {
    private static final String[] T = {
            "403a706a|+0|-0+1|-1",
            "03a406a7|-0|+0-1|+1",
            "504a04a6|+0|-0-1|-0+1",
            "605a04a6|+0-1|+0+1|-0",
            "05a4406a|-0|+0+1|+0-1",
            "04a5406a|-0+1|-0-1|+0"
    };

    public ThreePieceLayout(int index) {
        super(0, index);
        slant(T[index]);
    }
}
