// SKELETON (compiles only): replace with the real class.
package unnamed;


public class BaseEditTask {
    public void show() {}
}
