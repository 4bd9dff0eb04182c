// SKELETON (compiles only): replace with the real class.
package unnamed;


public class OnePieceTemplate extends PuzzleLayout {
    public OnePieceTemplate(int index) {}
}
