// SKELETON (compiles only): replace with the real class.
package unnamed;


public class AnimationTask {
    public AnimatorConfig animatorConfig = new AnimatorConfig();
    public static class AnimatorConfig { public Listener listener; }
    public interface Listener {}
    public void start() {}
}
