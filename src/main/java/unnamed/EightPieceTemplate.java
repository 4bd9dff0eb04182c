// SKELETON (compiles only): replace with the real class.
package unnamed;


public class EightPieceTemplate extends PuzzleLayout {
    public EightPieceTemplate(int index) {}
}
