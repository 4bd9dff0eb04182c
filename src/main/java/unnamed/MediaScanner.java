// SKELETON (compiles only): replace with the real class.
package unnamed;


public class MediaScanner {
    public Thread thread = new Thread();
    public String prefix, suffix;
    public void start(android.app.Activity activity, ScanCallback callback) {}
    public interface ScanCallback {}
}
