/*
 * Action listener for a button: on each click it sets the owner's source publisher to 1.0 and then
 * starts the owner's query.
 */
package portal.diagnostics.ethernet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Decimal;

final class ButtonListener implements ActionListener {

    private DetailsControl owner;

    ButtonListener(DetailsControl control)
    {
        this.owner = control;
    }

    public void actionPerformed (ActionEvent event) {

        owner.source.set (new Decimal (1.0));
        owner.startQuery ();
    }
}
