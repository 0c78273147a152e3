package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispatches an action invoker when the view's publisher allows it.
 */
final class ActionDispatcher implements ActionListener {
    /** The owning view*/
    private TimerView view;

    /**
     * Set the view from which to get the data from.
     */
    ActionDispatcher(final TimerView view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent e) {
        // Only fires the stop listeners while the view's publisher is active; other actions are
        // ignored.
        if (view.publisher.isActive()) {
            view.stopListeners.forEachValue(new ActionInvoker());
        }
    }
}
