/*
 * Picks one of a fixed set of eight-area layouts by index and hands its encoded string to the
 * parent's rects.
 */
package unnamed;

/** Straight layouts for eight photos. */
public class EightPieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "4 0021 2041 0122 2142 0223 2243 0324 2344",
            "4 0012 0214 1022 1224 2032 2234 3042 3244",
            "6 0032 3062 0224 2244 4264 0426 2446 4466",
            "6 0023 0326 2042 2244 2446 4062 4264 4466",
            "6 0022 2042 4062 0234 3264 0426 2446 4466",
            "6 0022 0224 0426 2043 2346 4062 4264 4466",
            "6 0022 2042 4062 0224 2244 4264 0436 3466",
            "6 0022 0224 0426 2042 2244 2446 4063 4366",
            "12 0064 60c4 0468 64c8 083c 386c 689c 98cc",
            "12 0046 064c 4086 468c 80c3 83c6 86c9 89cc",
            "12 0064 60c4 0438 3468 6498 94c8 086c 68cc"
    };

    /**
     * index must be from 0 to 10, one per array entry; any other value makes T[index] throw
     * ArrayIndexOutOfBoundsException.
     */
    public EightPieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
