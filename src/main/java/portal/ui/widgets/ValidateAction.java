/*
 * Notification callback that refreshes its ChoiceWidget's state, but only while the owner's
 * delegate reports a value present.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ValidateAction implements Notifiable {
    ValidateAction(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.delegate.isPresent()) {
            owner.refreshState();
        }
    }

    private ChoiceWidget owner;
}
