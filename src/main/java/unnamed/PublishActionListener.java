package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the panel's alarm tree when the action fires.
 */
final class PublishActionListener implements ActionListener {
    private AlarmTreeBrowser owner;

    PublishActionListener(AlarmTreeBrowser owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        owner.print();
    }

}
