package unnamed;

import java.util.EventObject;

/**
 * Tells that a state of the GUI (going back a page, committing all...) became possible or not.
 */
public final class GuiStateEvent extends EventObject {

    private final PolicyKind item;
    private final boolean active;

    public GuiStateEvent(Object source, PolicyKind item, boolean active) {
        super(source);
        this.item = item;
        this.active = active;
    }

    /** @return The state that changed. */
    public PolicyKind getItem() {
        return item;
    }

    /** @return True if the state is now possible. */
    public boolean isActive() {
        return active;
    }
}
