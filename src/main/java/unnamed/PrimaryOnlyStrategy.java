package unnamed;

import java.awt.BorderLayout;

/**
 * Layout of a protected service without a secondary panel: the protection panel above the
 * primary panel, which is always shown.
 */
final class PrimaryOnlyStrategy extends ProtectedServicePanel {
    private final ProtectedServiceGroup group;

    PrimaryOnlyStrategy(ProtectedServiceGroup group) {
        super(group);
        this.group = group;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(group.protectionDelegate, BorderLayout.NORTH);
        add(group.primaryDelegate, BorderLayout.CENTER);
    }

    /** A model change: the primary panel stays, only the layout is refreshed. */
    public final void execute() {
        group.primaryDelegate.setVisible(true);
        revalidate();
        repaint();
    }
}
