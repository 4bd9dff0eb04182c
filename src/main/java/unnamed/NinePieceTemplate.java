// SKELETON (compiles only): replace with the real class.
package unnamed;


public class NinePieceTemplate extends PuzzleLayout {
    public NinePieceTemplate(int index) {}
}
