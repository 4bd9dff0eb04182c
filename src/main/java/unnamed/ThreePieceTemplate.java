// SKELETON (compiles only): replace with the real class.
package unnamed;


public class ThreePieceTemplate extends PuzzleLayout {
    public ThreePieceTemplate(int index) {}
}
