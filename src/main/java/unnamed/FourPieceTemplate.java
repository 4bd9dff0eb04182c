// SKELETON (compiles only): replace with the real class.
package unnamed;


public class FourPieceTemplate extends PuzzleLayout {
    public FourPieceTemplate(int index) {}
}
