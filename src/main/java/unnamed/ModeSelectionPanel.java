package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * The Ethernet mode of a module (a Status: transparent, mixed, VLAN...) and its link flag, which
 * counts only in a transparent mode. Both follow the module and are written when Apply is pressed.
 */
final class ModeSelectionPanel {
    private final LinkBundle bundle;
    private final JPanel content = new JPanel(new GridBagLayout());
    private final JLabel modeLabel = new JLabel(Messages.modeLabelText.format(false, new String[0]));
    private final JComboBox modeCombo = new JComboBox(Status.allModes);
    private final JCheckBox flagBox = new JCheckBox(Messages.linkStatusPropText.format(false, new String[0]));
    private final JButton applyButton = new JButton(AttributeKeys.applyLabel.format(false, new String[0]));
    /** True while the flag is kept: set, in a transparent mode. */
    private final Publisher flagKept;

    ModeSelectionPanel(LinkBundle bundle, MnemonicManager mnemonics) {
        this.bundle = bundle;
        this.flagKept = new OperationExpression(new DefaultEnabledPredicate(this, bundle), bundle.getEnabled(), bundle.getInputOutput());
        this.modeLabel.setLabelFor(this.modeCombo);
        mnemonics.registerLabel(this.modeLabel, 69);
        this.content.add(this.modeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        this.content.add(this.modeCombo, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        this.content.add(this.applyButton, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.content.add(this.flagBox, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.applyButton.addActionListener(new ModeApplyListener(this));
        new ComponentBinder().bind(new Dependency[] {bundle.getInputOutput(), bundle.getEnabled(), this.flagKept}, this.content, new ModeVisibilityUpdater(this));
    }

    final JComponent getContent() {
        return this.content;
    }

    /** Shows the module's mode and flag; the flag box only in a transparent mode. */
    final void updateVisibility() {
        Publisher mode = this.bundle.getInputOutput();
        if (mode.isValid()) {
            this.modeCombo.setSelectedItem(mode.getValue());
        }
        boolean transparent = mode.getValue() == Status.transparentMode || mode.getValue() == Status.transparentGroupMode;
        this.flagBox.setVisible(transparent);
        this.flagBox.setSelected(this.flagKept.isValid() && Boolean.TRUE.equals(this.flagKept.getValue()));
        this.content.revalidate();
    }

    /** Writes the chosen mode, and in a transparent mode the flag, in one transaction. */
    final void performApply() {
        Object chosen = this.modeCombo.getSelectedItem();
        TransactionManager.begin();
        try {
            this.bundle.getInputOutput().setValue(chosen);
            if (chosen == Status.transparentMode || chosen == Status.transparentGroupMode) {
                this.bundle.getEnabled().setValue(IncrementOperation.toBoolean(this.flagBox.isSelected()));
            }
        } finally {
            TransactionManager.end();
        }
    }
}
