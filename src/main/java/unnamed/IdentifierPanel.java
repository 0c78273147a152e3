package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel of an identifier label: the identifier above, the hint below.
 */
final class IdentifierPanel extends JPanel {

    private final IdentifierLabelPanel owner;

    IdentifierPanel(IdentifierLabelPanel owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }
}
