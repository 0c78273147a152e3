package unnamed;

import java.util.EventObject;

/**
 * Tells that a state of the GUI (going back a page, committing all...) became possible or not.
 */
public final class GuiStateEvent extends EventObject {

    private final PolicyKind item;
    private final boolean active;
    private final boolean enabled;

    public GuiStateEvent(Object source, PolicyKind item, boolean active) {
        this(source, item, active, true);
    }

    /** @param enabled False if the state is shown but cannot be used now (commit state only). */
    public GuiStateEvent(Object source, PolicyKind item, boolean active, boolean enabled) {
        super(source);
        this.item = item;
        this.active = active;
        this.enabled = enabled;
    }

    /** @return The state that changed. */
    public PolicyKind getItem() {
        return item;
    }

    /** @return True if the state is now possible. */
    public boolean isActive() {
        return active;
    }

    /** @return False if the state cannot be used now. */
    public boolean isEnabled() {
        return enabled;
    }
}
