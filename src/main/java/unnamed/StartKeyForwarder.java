package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the owning auto-complete field.
 */
final class StartKeyForwarder extends KeyAdapter {

    /** The view being proxied. */
    private AutoCompleteField owner;

    /**
     * Creates a new key handler that forwards data to the given field.
     *
     * @param o the field to forward to.
     */
    StartKeyForwarder(final AutoCompleteField o) {
        owner = o;
    }

    /**
     * Passes the key event along together with the filter field.
     *
     * @param event the event to pass along.
     */
    public final void keyPressed(final KeyEvent event) {
        // The text filter field is passed along with the event, so the shared handler knows which
        // part of the field received the key.
        owner.handleKey(event, owner.filterField);
    }
}
