// SKELETON (compiles only): replace with the real class.
package unnamed;


public class SixPieceTemplate extends PuzzleLayout {
    public SixPieceTemplate(int index) {}
}
