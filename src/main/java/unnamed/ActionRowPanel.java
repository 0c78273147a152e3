/*
 * Lays out one row: a button, then a left-aligned label that shows text with
 * ActionIcons.informationIcon24. The button is registered with the mnemonic manager, and its
 * clicks go to an ActionCallback built from this panel and the host.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.ActionIcons;

public final class ActionRowPanel extends Container2 {

    private final JButton actionButton;

    public ActionRowPanel(final ActionTarget host, final MnemonicManager mnemonics) {
        actionButton = new JButton(AttributeKeys.textResetButton.text(false, new String[0]));

        setLayout(new GridBagLayout());
        mnemonics.registerButton(actionButton, -1);
        actionButton.addActionListener(new ActionCallback(this, host));
        // The 18-pixel right inset keeps the label in cell (1,0) apart from the button.
        add(actionButton, new GridBagBuilder(0, 0, (byte) 0).setInsets(new Insets(0, 0, 0, 18)).toGridBagConstraints());
        add(new JLabel(AttributeKeys.textIconLabel.text(false, new String[0]), ActionIcons.informationIcon24.getIcon(), SwingConstants.LEFT),
            new GridBagBuilder(1, 0, (byte) 0).toGridBagConstraints());
    }

}
