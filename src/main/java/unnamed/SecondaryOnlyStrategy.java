package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Layout of a writable protected service with a secondary panel: the protection panel above the
 * primary and secondary panels, side by side.
 */
final class SecondaryOnlyStrategy extends ProtectedServicePanel {

    private final ProtectedServiceGroup group;

    SecondaryOnlyStrategy(ProtectedServiceGroup group) {
        super(group);
        this.group = group;
        setLayout(new BorderLayout());
        setOpaque(false);
        JPanel sides = new JPanel(new GridLayout(1, 2, 6, 0));
        sides.setOpaque(false);
        sides.add(group.primaryDelegate);
        sides.add(group.secondaryDelegate);
        add(group.protectionDelegate, BorderLayout.NORTH);
        add(sides, BorderLayout.CENTER);
    }

    /** A model change: both panels stay shown, the layout is refreshed. */
    public final void execute() {
        group.primaryDelegate.setVisible(true);
        group.secondaryDelegate.setVisible(true);
        revalidate();
        repaint();
    }
}
