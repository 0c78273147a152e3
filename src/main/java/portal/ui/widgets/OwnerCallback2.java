package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Shows the bound number of seconds in the duration field when it changes.
 */
final class OwnerCallback2 implements Callback2 {
    private final DurationInputWidget owner;

    OwnerCallback2(DurationInputWidget owner) {
        this.owner = owner;
    }

    public void update() {
        owner.showValue();
    }
}
