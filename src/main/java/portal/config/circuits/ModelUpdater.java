package portal.config.circuits;

import unnamed.Notifiable;
import unnamed.CheckBoxSlotSelectorWidget;

/**
 * Callback that updates the notifier of a {@link CircuitMigration}.
 */
final class ModelUpdater
        implements Notifiable {
    private CircuitMigration owner;

    /**
     * Hooks to the parent migration.
     */
    ModelUpdater(CircuitMigration argOwner) {
        owner = argOwner;
    }

    /**
     * Pushes a value to the notifier when it is pending, otherwise resets its state and refreshes it.
     */
    public void run() {
        // A pending notifier receives a value of 1; otherwise its state is reset before the
        // refresh.
        if (owner.notifier.isPending()) {
            owner.notifier.setValue(CheckBoxSlotSelectorWidget.boxInteger(1));
        } else {
            owner.notifier.reset();
            owner.notifier.refresh();
        }
    }
}
