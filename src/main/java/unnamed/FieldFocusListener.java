/*
 * When a text field gains focus, queues a SelectAllRunner with invokeLater, so it runs after the
 * current focus event has been handled; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class FieldFocusListener implements FocusListener {
    FieldFocusListener(JTextField textField) {
        this.textField = textField;
    }

    public final void focusGained(FocusEvent event) {
        SwingUtilities.invokeLater(new SelectAllRunner(this));
    }
    public final void focusLost(FocusEvent event) {}
    final JTextField textField;

}
