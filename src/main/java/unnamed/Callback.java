package unnamed;

/**
 * Told which screen is now selected.
 */
public interface Callback
{
    void accept(ScreenIdentifier identifier);
}
