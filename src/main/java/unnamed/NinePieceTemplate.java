/*
 * Holds eight nine-rectangle layouts in the rects() string format and builds the one chosen by
 * index; the type passed up is 1, straight.
 */
package unnamed;

/** Straight layouts for nine photos. */
public class NinePieceTemplate extends PuzzleLayout {
    private static final String[] T = {
            "3 0011 1021 2031 0112 1122 2132 0213 1223 2233",
            "12 0063 60c3 0366 63c6 0669 66c9 094c 498c 89cc",
            "12 0036 063c 3066 366c 6096 669c 90c4 94c8 98cc",
            "12 0063 60c3 0366 63c6 0649 4689 86c9 096c 69cc",
            "12 0036 063c 3066 366c 6094 6498 689c 90c6 96cc",
            "12 0063 60c3 0346 4386 83c6 0669 66c9 096c 69cc",
            "12 0036 063c 3064 3468 386c 6096 669c 90c6 96cc",
            "12 0043 4083 80c3 0366 63c6 0669 66c9 096c 69cc"
    };

    /**
     * index must be 0 to 7, or T[index] throws ArrayIndexOutOfBoundsException.
     */
    public NinePieceTemplate(int index) {
        super(1, index);
        rects(T[index]);
    }
}
