package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// passes gained focus on to the on/off button
final class FocusRequestListener extends FocusAdapter {
    /** The timer view*/
    private TimerView view;

    /**
     * Stash the timer view to work on
     * @param view has the controls to mutate.
     */
    FocusRequestListener(final TimerView view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(final FocusEvent e) {
        // Any focus gained here goes straight to the on/off button.
        view.onOffButton.requestFocusInWindow();
    }
}
