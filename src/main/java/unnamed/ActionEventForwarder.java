package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each repeat timer tick to the button's action listeners as an action of the button.
 */
final class ActionEventForwarder implements ActionListener {

    private final RepeatButton owner;

    ActionEventForwarder(RepeatButton owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        ActionEvent event = new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, owner.getActionCommand(), e.getWhen(), e.getModifiers());
        ActionListener[] listeners = owner.getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }
}
