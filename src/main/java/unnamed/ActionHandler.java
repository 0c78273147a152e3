/*
 * Forwards each action event it receives to togglePopup on the AutoCompleteField given at
 * construction; the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler
    implements ActionListener
{

    private AutoCompleteField field;

    ActionHandler(AutoCompleteField field) {
        this.field = field;
    }

    public final void actionPerformed(ActionEvent e) {
        field.togglePopup();
    }

}
