/*
 * Grid-bag panel whose preferred and minimum sizes are the per-axis maximum of Swing's computed
 * size and an optional fixed size; with no fixed size set, both sizes come straight from the
 * superclass.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagLayout;

/**
 * Panel whose preferred and minimum sizes never fall below a fixed size.
 */
final class FixedSizePanel extends javax.swing.JPanel {
    private Dimension fixedSize;

    public FixedSizePanel() {
        super(new GridBagLayout());
    }

    final public Dimension getPreferredSize() {
        // When the laid-out content is wider than the fixed width, the message and both widths are
        // passed to logOnce, and the larger width is still returned.
        if(null != fixedSize) {
            int width = super.getPreferredSize().width;
            if(width > fixedSize.width) {
                OneTimeLogger.logOnce(Messages.PREFERRED_WIDTH_EXCEEDED.resolve(false, new String[0]) + " " + width + " > " + fixedSize.width);
            }
        }

        return maxDimension(super.getPreferredSize(), fixedSize);
    }

    final public Dimension getMinimumSize() {
        return maxDimension(super.getMinimumSize(), fixedSize);
    }

    final public void setFixedSize(Dimension size) {
        this.fixedSize = size;
    }

    /**
     * Either argument may be null, in which case the other is returned unchanged; for example,
     * 300x20 and 250x40 give 300x40.
     */
    private static Dimension maxDimension(Dimension d1, Dimension d2) {
        if(null == d1)
            return d2;
        if(null == d2)
            return d1;
        return new Dimension(Math.max(d1.width, d2.width),
                             Math.max(d1.height, d2.height));
    }
}
