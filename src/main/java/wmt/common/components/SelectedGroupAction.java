/*
 * When the metric button fires while it is selected, applies the DOUBLE tributary direction to the
 * view model; events fired while the button is deselected change nothing.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TributaryDirection;

final class SelectedGroupAction implements ActionListener {

    private TributaryPerformanceViewModel target;

    SelectedGroupAction(TributaryPerformanceViewModel populatePanel) {
        this.target = populatePanel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (this.target.metricButton.isSelected()) {
            TributaryPerformanceViewModel.applyDirection(this.target, TributaryDirection.DOUBLE);
        }
    }
}
