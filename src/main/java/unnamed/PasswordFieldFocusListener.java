package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listener to indicate to the selected field the state of the focus.
 */
final class PasswordFieldFocusListener implements FocusListener {
    /** Binding that owns the field. */
    private PasswordFieldBinding owner;

    /**
     * Constructor.
     * 
     * @param binding
     *            The binding to notify.
     */
    PasswordFieldFocusListener(PasswordFieldBinding binding) {

        // Gaining focus commits the field value; losing it is forwarded separately.
        owner = binding;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public final void focusGained(FocusEvent e) {

        owner.commitInput();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public final void focusLost(FocusEvent e) {

        owner.validateInput();
    }
}
