/*
 * A rounded border drawn 10 pixels past the right edge: x 0 and width 100 paint from 0 to 110.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

final class RightPaddedBorder extends RoundedBorder {

    RightPaddedBorder(CircuitWidget circuitWidget, int i) {
        super(2);
    }

    public final void paintBorder(Component component, Graphics graphics, int i, int j, int k, int l) {
        super.paintBorder(component, graphics, i, j, k + 10, l);
    }
}
