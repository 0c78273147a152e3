/*
 * Begins the wait cursor under the table's shared token, which MessageListener ends on status 0, 2
 * or 3, and clears refreshBlocked. It then selects the chosen bundle when the table is enabled,
 * and always selects the chosen probes with the active flag.
 */
package wmt.common.components;

import unnamed.WaitCursor;

final class RefreshThread extends Thread {

    private SensorSelectionTable owner;
    
    RefreshThread(SensorSelectionTable sensorSelectionTable, String name) {
        super(name);
        this.owner = sensorSelectionTable;
    }

    public final void run() {
        WaitCursor.beginWait(SensorSelectionTable.token);
        owner.refreshBlocked = false;
        if (owner.isEnabled()) {
            owner.controller.select(owner.selectedBundle);
        }
        owner.controller.select(owner.getSelectedProbes(), owner.isActive());
    }
}
