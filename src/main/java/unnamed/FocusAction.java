package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Puts the focus on the text field the action came from and selects its whole text.
 */
final class FocusAction extends AbstractAction {

    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JTextComponent) {
            JTextComponent field = (JTextComponent) e.getSource();
            field.requestFocusInWindow();
            field.selectAll();
        }
    }
}
