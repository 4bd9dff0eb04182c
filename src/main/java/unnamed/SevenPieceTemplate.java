// SKELETON (compiles only): replace with the real class.
package unnamed;


public class SevenPieceTemplate extends PuzzleLayout {
    public SevenPieceTemplate(int index) {}
}
