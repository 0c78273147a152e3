/*
 * Writes the pair's second publisher into the view's forward antenna power text on each update.
 */
package unnamed;

import java.text.DecimalFormat;

import portal.publishers.Publisher;

//
// Shows the published value divided by 100 with two decimals, or "?" while it is unbound.
//
final class PercentLabelUpdater implements Notifiable {

    PercentLabelUpdater(final LinkPluginConfigView view, final Pair std) {
        this.view = view;
        this.std = std;
    }

    public final void update() {
        final Publisher p = (Publisher) std._y;

        if (p.isBound()) {
            final Decimal rawPower = (Decimal) p.getValue();
            // Example: a raw value of 1234 becomes 12.34.
            final double adjustedPower = (rawPower.doubleValue()) / 100;

            // The "#.00" pattern has no forced integer digit, so a raw value of 5 shows as ".05".
            view.forwardAntennaPower.setText(new DecimalFormat("#.00").format(adjustedPower));
        } else {
            view.forwardAntennaPower.setText("?");
        }
    }

    private Pair std;
    private LinkPluginConfigView view;
}
