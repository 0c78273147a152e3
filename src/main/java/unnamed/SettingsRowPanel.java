package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.ModelChangeSource;

/**
 * The DHCP row of the interface addressing panel: the DHCP flag with the gateway and broadcast
 * addresses of the network settings model. While DHCP is on the model derives gateway and
 * broadcast, so their fields are then not editable.
 */
final class SettingsRowPanel extends JPanel implements StateEventListener
{
    private final PortalCheckBox dhcpCheckBox = new PortalCheckBox();
    private final JLabel gatewayLabel = new JLabel();
    private final KeyboardPanel gatewayField = new KeyboardPanel(FilterType.INCLUDE);
    private final JLabel broadcastLabel = new JLabel();
    private final KeyboardPanel broadcastField = new KeyboardPanel(FilterType.INCLUDE);
    private LicenseSettings model;

    SettingsRowPanel(MnemonicManager mnemonics)
    {
        super(new GridBagLayout());
        dhcpCheckBox.setText(AttributeKeys.DHCP_LABEL.getText(false, new String[0]));
        dhcpCheckBox.setName("DhcpCheckBox");
        dhcpCheckBox.addActionEventListener(this);
        mnemonics.registerCheckBox(dhcpCheckBox, KeyEvent.VK_D, true);
        gatewayLabel.setText(AttributeKeys.GATEWAY_LABEL.getText(false, new String[0]) + " ");
        gatewayLabel.setLabelFor(gatewayField);
        mnemonics.registerLabel(gatewayLabel, KeyEvent.VK_G);
        gatewayField.setName("GatewayField");
        gatewayField.addListener(this);
        broadcastLabel.setText(AttributeKeys.BROADCAST_LABEL.getText(false, new String[0]) + " ");
        broadcastLabel.setLabelFor(broadcastField);
        mnemonics.registerLabel(broadcastLabel, KeyEvent.VK_B);
        broadcastField.setName("BroadcastField");
        broadcastField.addListener(this);
        add(dhcpCheckBox, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
        add(gatewayLabel, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        add(gatewayField, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        add(broadcastLabel, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        add(broadcastField, new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    }

    void setModel(LicenseSettings model)
    {
        this.model = model;
    }

    /** Shows the model's values after a change of that model. */
    void onChange(ModelChangeSource source)
    {
        if (source != model || !model.isModelValid())
            return;
        boolean dhcp = model.isDhcpEnabled();
        dhcpCheckBox.setSelected(dhcp);
        gatewayField.setValue(model.getGateway());
        broadcastField.setValue(model.getBroadcast());
        gatewayField.setEnabled(!dhcp);
        broadcastField.setEnabled(!dhcp);
    }

    /** Passes an edit of the flag or of an address to the model. */
    public final void onChanged(StateEvent event)
    {
        if (event.getSource() == dhcpCheckBox)
            model.setDhcpEnabled(dhcpCheckBox.isSelected());
        else if (event.getSource() == gatewayField)
            model.setGateway(gatewayField.getValue());
        else if (event.getSource() == broadcastField)
            model.setBroadcast(broadcastField.getValue());
    }
}
