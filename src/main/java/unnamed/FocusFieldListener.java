/*
 * Passes focus on to the stored text field whenever the listened component gains focus; losing
 * focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

final class FocusFieldListener implements FocusListener {
    private JTextField field;

    FocusFieldListener(JTextField field) {

        this.field = field;
    }

    public final void focusGained(FocusEvent event) {

        field.requestFocus();
    }

    public final void focusLost(FocusEvent event) {}
}
