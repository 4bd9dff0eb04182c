/*
 * Builds one of twelve six-rectangle layouts through rects(). Entries use grid sizes 6, 3 or 4, so
 * pieces are measured in sixths, thirds or quarters. index must be 0 to 11; the type passed up is
 * 1, straight.
 */
package unnamed;

/** Straight layouts for six photos. */
public class SixPieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "6 0032 3062 0234 3264 0436 3466",
            "6 0023 0326 2043 2346 4063 4366",
            "3 0022 2031 2132 0213 1223 2233",
            "4 0041 0142 0223 2243 0324 2344",
            "4 0014 1024 2032 2234 3042 3244",
            "4 0041 0122 2142 0243 0324 2344",
            "4 0014 1022 1224 2034 3042 3244",
            "4 0041 0122 2142 0223 2243 0344",
            "4 0014 1022 1224 2032 2234 3044",
            "4 0021 2041 0142 0243 0324 2344",
            "4 0012 0214 1024 2034 3042 3244",
            "4 0021 2041 0142 0223 2243 0344"
    };

    public SixPieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
