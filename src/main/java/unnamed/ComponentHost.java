package unnamed;

import java.awt.Component;

/**
 * Hosts the presenters of a view controller: shows one component at a time, switches to a
 * screen, resolves a screen's selection and tells registered callbacks of changes.
 */
public interface ComponentHost {
    void register(Callback callback);

    void unregister(Callback callback);

    /** Shows the component in place of the earlier one, in a scroll pane if asked. */
    void setEnabledFor(Component component, boolean scroll);

    /** Switches to the given screen. */
    void applySelection(ScreenIdentifier screen);

    /** The context and type the screen selects. */
    ContextState resolveState(ScreenIdentifier screen);
}
