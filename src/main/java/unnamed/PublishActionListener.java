package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Publishes the panel's current controller and panel through AlarmTreeOperation when the action
 * fires.
 */
final class PublishActionListener implements ActionListener {
    private MainPanel2 owner;

    PublishActionListener(MainPanel2 owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        AlarmTreeOperation.bindComponent(owner.controller, owner.panel);
    }

}
