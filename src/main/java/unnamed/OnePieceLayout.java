/*
 * Builds one of four slanted single-area layouts by cutting the view with lines through slant();
 * index must be 0 to 3.
 */
package unnamed;

/** Slanted layouts for one photo. */
public class OnePieceLayout extends PuzzleLayout {
    private static final String[] T = {
            "200aa08a|-0+1",
            "002a80aa|-0+1",
            "200a80aa|-0+1",
            "300370a3a77a3a07|-0+1+2+3"
    };

    public OnePieceLayout(int index) {
        super(0, index);
        slant(T[index]);
    }
}
