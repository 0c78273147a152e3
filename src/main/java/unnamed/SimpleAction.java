package unnamed;

/**
 * An action without arguments.
 */
public interface SimpleAction {

    void perform();
}
