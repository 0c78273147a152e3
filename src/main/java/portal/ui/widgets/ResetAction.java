/*
 * Notification callback that calls reset on its ChoiceWidget every time it runs.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ResetAction implements Notifiable {
    ResetAction(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reset();
    }

    private ChoiceWidget owner;
}
