package unnamed;

/**
 * Keeps track of the values that panels handle, each tagged with the title of its panel.
 */
public interface SelectionTracker {

    void track(ScreenIdentifier value);
}
