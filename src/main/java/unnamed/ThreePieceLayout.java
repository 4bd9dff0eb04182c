// SKELETON (compiles only): replace with the real class.
package unnamed;


public class ThreePieceLayout extends PuzzleLayout {
    public ThreePieceLayout(int index) {}
}
