package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells the spinner model's change listeners when its bounded value changes.
 */
final class SpinnerChangeForwarder implements ValueListener {
    private final BigDecimalSpinnerModel owner;

    SpinnerChangeForwarder(BigDecimalSpinnerModel owner) {
        this.owner = owner;
    }

    public final void handle(FlagEvent event) {
        ChangeEvent change = new ChangeEvent(owner);
        ChangeListener[] listeners = owner.getChangeListeners();
        // Last added first, as AbstractSpinnerModel fires them.
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].stateChanged(change);
        }
    }
}
