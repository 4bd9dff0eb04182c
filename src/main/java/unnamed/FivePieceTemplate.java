// SKELETON (compiles only): replace with the real class.
package unnamed;


public class FivePieceTemplate extends PuzzleLayout {
    public FivePieceTemplate(int index) {}
}
