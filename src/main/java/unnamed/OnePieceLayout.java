// SKELETON (compiles only): replace with the real class.
package unnamed;


public class OnePieceLayout extends PuzzleLayout {
    public OnePieceLayout(int index) {}
}
