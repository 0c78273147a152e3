package unnamed;

import java.awt.BorderLayout;

/**
 * Layout of a read-only protected service of the default module type: the protection panel above
 * the primary panel, whose header shows only while its model cannot be edited.
 */
final class SecondaryStrategy extends ProtectedServicePanel {

    private final ProtectedServiceGroup group;
    private final ReportViewHandler primaryModel;

    SecondaryStrategy(ProtectedServiceGroup group, ProtocolFactory factory, ReportViewHandler primaryModel) {
        super(group);
        this.group = group;
        this.primaryModel = primaryModel;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(group.protectionDelegate, BorderLayout.NORTH);
        add(group.primaryDelegate, BorderLayout.CENTER);
    }

    /** A model change: the primary panel stays shown; its header follows the model's editability. */
    public final void execute() {
        group.primaryDelegate.setVisible(true);
        primaryModel.setHeaderVisible(!primaryModel.isEditable());
        revalidate();
        repaint();
    }
}
