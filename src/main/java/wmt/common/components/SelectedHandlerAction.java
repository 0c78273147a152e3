/*
 * When the imperial button fires while it is selected, applies the SINGLE tributary direction to
 * the view model; events fired while the button is deselected change nothing.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TributaryDirection;

final class SelectedHandlerAction implements ActionListener {

    private TributaryPerformanceViewModel target;

    SelectedHandlerAction(TributaryPerformanceViewModel populatePanel) {
        this.target = populatePanel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (this.target.imperialButton.isSelected()) {
            TributaryPerformanceViewModel.applyDirection(this.target, TributaryDirection.SINGLE);
        }
    }
}
