package wmt.common.components;

import unnamed.Callback2;

/**
 * Callback that refreshes the target's check box.
 */
final class ApplyAction implements Callback2 {

    private TributaryPerformanceViewModel target;

    ApplyAction(TributaryPerformanceViewModel populatePanel) {
        this.target = populatePanel;
    }

    public final void update() {
        this.target.updateCheckBox();
    }
}
