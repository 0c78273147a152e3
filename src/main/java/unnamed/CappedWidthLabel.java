package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label whose preferred and maximum width never exceed the panel's maximum width.
 */
final class CappedWidthLabel extends JLabel {
    private final NameLabelPanel owner;

    CappedWidthLabel(NameLabelPanel owner) {
        this.owner = owner;
    }

    public final Dimension getPreferredSize() {
        return cap(super.getPreferredSize());
    }

    public final Dimension getMaximumSize() {
        return cap(super.getMaximumSize());
    }

    private Dimension cap(Dimension size) {
        // The owner is null while JLabel's own constructor asks for sizes.
        if (owner != null && size.width > owner.maxWidth) {
            size.width = Math.max(0, owner.maxWidth);
        }
        return size;
    }
}
