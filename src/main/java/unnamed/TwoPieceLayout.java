// SKELETON (compiles only): replace with the real class.
package unnamed;


public class TwoPieceLayout extends PuzzleLayout {
    public TwoPieceLayout(int index) {}
}
