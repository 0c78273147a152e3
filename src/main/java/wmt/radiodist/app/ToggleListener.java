/*
 * Sets the owner's status model active to the opposite of the toggle state, so switching the
 * toggle on deactivates the model.
 */
package wmt.radiodist.app;

import unnamed.ToggleCallback;

final class ToggleListener
implements ToggleCallback {
    private RadioWmtBuilderInternal owner;

    ToggleListener(RadioWmtBuilderInternal radioWmtBuilderInternal) {
        this.owner = radioWmtBuilderInternal;
    }

    @Override
    public final void onToggle(boolean toggled) {
        this.owner.statusModel.setActive(!toggled);
    }
}
