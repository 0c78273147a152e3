package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

/**
 * Hides the login dialog once its option pane gets a value (a button was pressed), which ends the
 * modal wait in LoginDialog.
 */
final class OptionPaneChangeListener implements PropertyChangeListener {
    private final LoginDialog dialog;

    OptionPaneChangeListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        if (dialog.isVisible() && event.getSource() == dialog.optionPane
            && JOptionPane.VALUE_PROPERTY.equals(event.getPropertyName())) {
            dialog.setVisible(false);
        }
    }
}
