/*
 * Keeps a label's text in step with a selected bit rate and a selected quantity. update rebuilds
 * the text from both publishers, and getOperands hands the same two publishers out as dependencies
 * to watch.
 */
package unnamed;

import javax.swing.JLabel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;

//
// Wrapper that alters a label if a selected count or speed changes.
//
public final class MbpsLabelUpdater implements Notifiable {

    public MbpsLabelUpdater(final JLabel label, final Publisher selectedRatePublisher,
                            final Publisher selectedQuantityPublisher) {
        this.label = label;
        this.selectedRatePublisher = selectedRatePublisher;
        this.selectedQuantityPublisher = selectedQuantityPublisher;
    }

    public final void update() {

        // If either publisher is unbound, the label falls back to the bare unit and neither value
        // is read or cast.
        if ((!selectedRatePublisher.isBound()) || (!selectedQuantityPublisher.isBound())) {
            label.setText("Mbps");
            return;
        }

        final Decimal rateCount = (Decimal) selectedQuantityPublisher.getValue();
        // The quantity is shown as a whole number taken from the Decimal's intValue.
        final int selectedCount = rateCount.intValue();
        final BitRateType rate = (BitRateType) selectedRatePublisher.getValue();
        final String selectedRate = rate.getName();
        // Example: a quantity of 4 and a rate whose name is R give the text "Mbps (4xR)".
        label.setText("Mbps (" + selectedCount + "x" + selectedRate + ")");
    }

    /**
     * Builds a new array on each call, rate publisher first and quantity publisher second.
     */
    public final Dependency[] getOperands() {
        final Dependency operands[] = new Dependency[2];
        operands[0] = selectedRatePublisher;
        operands[1] = selectedQuantityPublisher;
        return operands;
    }

    private final Publisher selectedQuantityPublisher;
    private final Publisher selectedRatePublisher;
    private final JLabel label;
}
