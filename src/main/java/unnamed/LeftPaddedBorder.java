/*
 * A rounded border drawn 10 pixels past the left edge: x 0 and width 100 paint from -10 to 100.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

final class LeftPaddedBorder extends RoundedBorder {

    LeftPaddedBorder(CircuitWidget circuitWidget, int i) {
        super(2);
    }

    public final void paintBorder(Component component, Graphics graphics, int i, int j, int k, int l) {
        super.paintBorder(component, graphics, i - 10, j, k + 10, l);
    }
}
