package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the owning auto-complete field.
 */
final class StopKeyForwarder extends KeyAdapter {

    /** The view being proxied. */
    private AutoCompleteField owner;

    /**
     * Creates a new key handler that forwards data to the given field.
     *
     * @param o the field to forward to.
     */
    StopKeyForwarder(final AutoCompleteField o) {
        owner = o;
    }

    /**
     * Passes the key event along together with the list.
     *
     * @param event the event to pass along.
     */
    public final void keyPressed(final KeyEvent event) {
        // Same as StartKeyForwarder, except the list is passed as the target instead of the filter
        // field.
        owner.handleKey(event, owner.list);
    }
}
