package unnamed;

/**
 * Does the work of an action button when it is pressed.
 */
public interface ActionTarget {
    void perform();
}
