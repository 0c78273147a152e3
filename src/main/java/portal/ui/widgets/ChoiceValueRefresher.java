/*
 * Notification callback that, on each run, reads the owner's modelValue and writes it back through
 * setValue.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ChoiceValueRefresher implements Notifiable {
    ChoiceValueRefresher(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setValue(owner.modelValue());
    }

    private ChoiceWidget owner;
}
