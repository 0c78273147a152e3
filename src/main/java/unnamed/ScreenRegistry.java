package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.app.ScreenFactory;

/**
 * Keeps the screens of the session by id, making each with the screen factory when first asked.
 */
public final class ScreenRegistry {

    private final ScreenFactory factory;
    private final Map screens = new HashMap();

    public ScreenRegistry(final ScreenFactory factory) {
        Preconditions.requireNonNull(factory);
        this.factory = factory;
    }

    /** @return whether there is, or can be made, a screen for the id. */
    public final boolean contains(final String id) {
        return screens.containsKey(id) || factory.hasScreen(id);
    }

    /**
     * @return the screen for the id, made now if it was not yet; null if there is none.
     */
    public final ViewHandle getScreen(final String id) {
        ViewHandle screen = (ViewHandle) screens.get(id);
        if (screen == null) {
            screen = factory.createScreen(id);
            if (screen != null) {
                if (!(screen instanceof WindowHelpHandler)) { // a dialog is made anew each time
                    screens.put(id, screen);
                }
                screen.setEventHandler(new TrackerStateListener());
            }
        }
        return screen;
    }

    /**
     * Clears and forgets the screen for the id, so the next request makes it again.
     */
    public final void remove(final String id) {
        final ViewHandle screen = (ViewHandle) screens.remove(id);
        if (screen != null) {
            screen.clear();
        }
    }

    /** Refreshes every screen made so far. */
    public final void refreshAll() {
        for (final Iterator it = screens.values().iterator(); it.hasNext();) {
            ((ViewHandle) it.next()).refresh();
        }
    }
}
