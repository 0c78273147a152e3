package unnamed;

/**
 * Work done when a selection changes.
 */
public interface Action
{
    void execute();
}
