// SKELETON (compiles only): replace with the real class.
package unnamed;


public class TwoPieceTemplate extends PuzzleLayout {
    public TwoPieceTemplate(int index) {}
}
