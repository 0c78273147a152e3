package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button of a slot status line: takes the module found in the slot as the expected one (none
 * when the expected module is missing).
 */
final class StatusButtonListener implements ActionListener {

    private final FieldStatusPanel panel;
    private final Scope scope;

    StatusButtonListener(FieldStatusPanel panel, Scope scope) {
        this.panel = panel;
        this.scope = scope;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.publisherN.hasValue()) {
            panel.publisherO.setValue(panel.publisherN.getValue());
        }
    }
}
