/*
 * Notification callback that asks the owning TributaryPerformanceViewModel to refresh its check
 * box on every update.
 */
package wmt.common.components;

import unnamed.Notifiable;

final class ApplyAction implements Notifiable {

    private TributaryPerformanceViewModel target;

    ApplyAction(TributaryPerformanceViewModel populatePanel) {
        this.target = populatePanel;
    }

    public final void update() {
        this.target.updateCheckBox();
    }
}
