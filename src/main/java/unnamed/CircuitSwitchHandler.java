/*
 * Refreshes a circuit widget's labels on change. A known ConnectionSizes value updates the unit
 * labels in detailed display and the type label otherwise, while no value or an unknown one puts
 * "?" in the type label.
 */
package unnamed;

import portal.config.circuits.ConnectionSizes;

final class CircuitSwitchHandler implements Notifiable {

    private CircuitWidget owner;

    CircuitSwitchHandler(CircuitWidget circuitWidget) {
        owner = circuitWidget;
    }

    public final void onChange() {
        if (owner.circuitSource.hasValue() && !((ConnectionSizes)owner.circuitSource.getValue()).isUnknown()) {
            ConnectionSizes sizes = (ConnectionSizes)owner.circuitSource.getValue();
            if (owner.displaySettings.isDetailed())
                owner.updateUnitLabels(sizes);
            else
                owner.updateTypeLabel(sizes);
        }
        else {
            owner.typeLabel.setText("?");
        }
    }
}
