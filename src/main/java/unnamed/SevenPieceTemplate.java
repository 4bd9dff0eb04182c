/*
 * Builds one of nine seven-rectangle layouts through rects(), each entry giving its own grid size;
 * index must be 0 to 8, and the type passed up is 1, straight.
 */
package unnamed;

/** Straight layouts for seven photos. */
public class SevenPieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "6 0032 3062 0234 3264 0426 2446 4466",
            "6 0023 0326 2043 2346 4062 4264 4466",
            "6 0032 3062 0224 2244 4264 0436 3466",
            "6 0023 0326 2042 2244 2446 4063 4366",
            "6 0022 2042 4062 0234 3264 0436 3466",
            "6 0022 0224 0426 2043 2346 4063 4366",
            "4 0041 0122 2142 0223 2243 0324 2344",
            "4 0014 1022 1224 2032 2234 3042 3244",
            "4 0021 2041 0142 0223 2243 0324 2344"
    };

    public SevenPieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
