/*
 * A Swing editor for a MAC table filter. A type combo chooses the filter kind, a single matching
 * input is shown for it (VLAN list, MAC hex field, port check boxes or link-state combo), and an
 * enable check box turns filtering on or off. Every action event re-runs updateVisibility and then
 * hands the current selection to the SelectionControl. When filtering is switched off, or the
 * input gives no usable data, headerKey is sent with null values and false. The constructor
 * creates every input before createUI__closure registers listeners and lays them out.
 */
package portal.diagnostics.ethernet;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.ui.widgets.SelectionControl;
import portal.ui.widgets.Widget;

import unnamed.AttributeKeys;
import unnamed.HexInputField;
import unnamed.LinkState;
import unnamed.SpacerPanel;
import unnamed.ToggleablePanel;
import unnamed.VlanListField;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;

public final class MacFilterPanel
    implements ActionListener, Widget
{

    public MacFilterPanel(SelectionControl filterHandler, ModuleType componentType)
    {
        vlanLabel = new JLabel(AttributeKeys.VLAN_TEXT.resolve(false, new String[0]));
        vlanField = new VlanListField();
        macLabel = new JLabel(AttributeKeys.MAC_TEXT.resolve(false, new String[0]));
        macField = new HexInputField();
        portLabel = new JLabel(AttributeKeys.PORT_TEXT.resolve(false, new String[0]));
        statusLabel = new JLabel("STATUS");
        this.filterHandler = null;
        enableCheckBox = new JCheckBox(AttributeKeys.ENABLE_TEXT.resolve(false, new String[0]), false);
        // portPanel must exist before createUI__closure, which registers this as its listener and
        // adds its component to the layout.
        portPanel = new PortCheckBoxPanel(componentType);
        this.filterHandler = filterHandler;
        createUI__closure();
    }

    private void populateTypes()
    {
        // This array sets the combo order, and index 0 (summaryKey) is the type selected at start.
        DataKey types[] = {
            DataKey.summaryKey, DataKey.portKey, DataKey.addressKey, DataKey.counterKey
        };
        // The combo is filled only when it is empty, so a repeated call does not add duplicate
        // entries.
        if(typeCombo.getItemCount() == 0)
        {
            for(int i = 0; i < types.length; i++)
                typeCombo.addItem(types[i]);

            typeCombo.setSelectedIndex(0);
        }
    }

    private void updateVisibility()
    {
        // The chosen type's input gets focus first; afterwards exactly one input and its label are
        // made visible, matching the type.
        DataKey type = (DataKey)typeCombo.getSelectedItem();
        boolean vlan = type.equals(DataKey.counterKey);
        if(vlan)
            vlanField.grabFocus();
        else if(type.equals(DataKey.summaryKey))
            macField.grabFocus();
        else if(type.equals(DataKey.portKey))
            portPanel.requestPanelFocus();
        else if(type.equals(DataKey.addressKey))
            statusCombo.grabFocus();
        else
            statusCombo.setVisible(true);
        boolean mac = type.equals(DataKey.summaryKey);
        boolean port = type.equals(DataKey.portKey);
        boolean status = type.equals(DataKey.addressKey);
        vlanLabel.setVisible(vlan);
        vlanField.setVisible(vlan);
        macField.setVisible(mac);
        macLabel.setVisible(mac);
        portPanel.setPanelVisible(port);
        portLabel.setVisible(port);
        statusCombo.setVisible(status);
        statusLabel.setVisible(status);
        // updateUI and repaint lay out the panel again after the visibility changes.
        valuesPanel.updateUI();
        valuesPanel.repaint();
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        // Only the check box changes the enabled state; any other source (type combo, status
        // combo, port panel, MAC field) simply re-applies the filter with the current check box
        // state.
        if(actionEvent.getSource() == enableCheckBox)
        {
            updateVisibility();
            boolean checked = enableCheckBox.isSelected();
            panel.setEnabled(checked);
            // Unchecking sends headerKey with null values and false, so no filter stays active.
            if(!checked)
                filterHandler.select(DataKey.headerKey, null, false);
            else
                applyFilter();
        } else
        {
            updateVisibility();
            applyFilter();
        }
    }

    /**
     * Builds the value array for the selected type and passes the check box state as the on flag.
     * For example, counterKey with an empty VLAN field leaves dataAvailable false, so only
     * headerKey is sent; an invalid MAC behaves the same way. portKey and addressKey always count
     * as having data, even when no port is checked. A null type sends nothing.
     */
    final void applyFilter()
    {
        DataKey type = (DataKey)typeCombo.getSelectedItem();
        boolean checkBoxValue = enableCheckBox.isSelected();
        boolean dataAvailable = false;
        if(type != null)
        {
            if(type.equals(DataKey.counterKey))
            {
                if(vlanField.getVlans().length > 0)
                {
                    dataAvailable = true;
                    filterHandler.select(type, vlanField.getVlans(), checkBoxValue);
                }
            } else
            if(type.equals(DataKey.summaryKey))
            {
                if(macField.getValue().isValidMacAddress())
                {
                    dataAvailable = true;
                    filterHandler.select(type, new MacAddress[] {
                        macField.getValue()
                    }, checkBoxValue);
                }
            } else
            if(type.equals(DataKey.portKey))
            {
                dataAvailable = true;
                filterHandler.select(type, portPanel.getSelectedPorts(), checkBoxValue);
            } else
            if(type.equals(DataKey.addressKey))
            {
                dataAvailable = true;
                filterHandler.select(type, new LinkState[] {
                    (LinkState)statusCombo.getSelectedItem()
                }, checkBoxValue);
            } else
            {
                // For any other type, the type is sent with null values, and because dataAvailable
                // stays false, headerKey is sent right after it.
                filterHandler.select(type, null, false);
            }
            if(!dataAvailable)
                filterHandler.select(DataKey.headerKey, null, false);
        }
    }

    public final JComponent getComponent()
    {
        return valuesPanel;
    }

    private void createUI__closure()
    {
        // The status and type combos start disabled, and panel.setEnabled(false) at the end
        // matches the unchecked check box.
        statusCombo = new DisabledComboBox(LinkState.allValues());
        statusCombo.addActionListener(this);
        statusCombo.setEnabled(false);
        typeCombo.addActionListener(this);
        typeCombo.setEnabled(false);
        portPanel.setActionListener(this);
        macField.addActionListener(this);
        // Both text inputs get a fixed 150 by 5 minimum, current and preferred size, so switching
        // between them does not shift the layout.
        macField.setMinimumSize(new Dimension(150, 5));
        macField.setSize(new Dimension(150, 5));
        macField.setPreferredSize(new Dimension(150, 5));
        // One RefreshTrigger instance is shared by the MAC field and the VLAN field.
        RefreshTrigger refreshTrigger = new RefreshTrigger(this);
        macField.addListener(refreshTrigger);
        vlanField.setMinimumSize(new Dimension(150, 5));
        vlanField.setSize(new Dimension(150, 5));
        vlanField.setPreferredSize(new Dimension(150, 5));
        vlanField.addListener(refreshTrigger);
        valuesPanel = new JPanel(new GridBagLayout());
        // The title of the titled border is blank padding; the check box is placed below with a
        // -24 top inset, which lifts it into the border's title area.
        valuesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0), BorderFactory.createTitledBorder("                                             ")));
        populateTypes();
        enableCheckBox.setFocusPainted(true);
        enableCheckBox.addActionListener(this);
        enableCheckBox.setMnemonic('l');
        enableCheckBox.setContentAreaFilled(false);
        panel = new ToggleablePanel(new GridBagLayout());
        // The type combo sits at (1,1), and all four inputs share cell (2,1); updateVisibility
        // shows only one of them at a time, so they occupy the same spot. The spacer at (4,1)
        // takes up the extra width.
        panel.add(
            typeCombo,
            (new GridBagBuilder(1, 1, (byte)0)).setInsets(new Insets(4, 12, 6, 6)).fillHorizontal().getConstraints());
        panel.add(
            vlanField,
            (new GridBagBuilder(2, 1, (byte)0)).setInsets(new Insets(4, 6, 6, 6)).fillHorizontal().getConstraints());
        panel.add(
            macField,
            (new GridBagBuilder(2, 1, (byte)0)).setInsets(new Insets(3, 6, 6, 6)).fillHorizontal().getConstraints());
        panel.add(
            portPanel.getComponent(),
            (new GridBagBuilder(2, 1, (byte)0)).setInsets(new Insets(0, 6, 6, 6)).fillHorizontal().getConstraints());
        panel.add(
            statusCombo,
            (new GridBagBuilder(2, 1, (byte)0)).setInsets(new Insets(4, 6, 6, 6)).fillHorizontal().getConstraints());
        panel.add(
            new SpacerPanel(), (new GridBagBuilder(4, 1, (byte)0)).fillHorizontalExpand().getConstraints());
        valuesPanel.add(
            enableCheckBox,
            (new GridBagBuilder(1, 0, (byte)0)).setInsets(new Insets(-24, 2, 0, 6)).setAnchorNorthEast().getConstraints());
        valuesPanel.add(
            new SpacerPanel(),
            (new GridBagBuilder(2, 0, (byte)0)).setSpan(2, 1).expandHorizontal().getConstraints());
        valuesPanel.add(
            new SpacerPanel(),
            (new GridBagBuilder(1, 0, (byte)0)).setSpan(2, 1).expandVertical().getConstraints());
        valuesPanel.add(
            panel,
            (new GridBagBuilder(1, 2, (byte)0)).setSpan(2, 1).setAnchorNorthEast().getConstraints());
        valuesPanel.add(
            new SpacerPanel(),
            (new GridBagBuilder(3, 2, (byte)0)).expandHorizontal().getConstraints());
        // A fixed 480 by 72 minimum and preferred size keeps the editor's height steady whichever
        // input is shown.
        java.awt.Dimension size = new Dimension(480, 72);
        valuesPanel.setMinimumSize(size);
        valuesPanel.setPreferredSize(size);
        valuesPanel.validate();
        panel.setEnabled(false);
        enableCheckBox.addActionListener(this);
    }

    private JComboBox typeCombo = new JComboBox();
    private final JLabel vlanLabel;
    private VlanListField vlanField;
    private final JLabel macLabel;
    private HexInputField macField;
    private final JLabel portLabel;
    private PortCheckBoxPanel portPanel;
    private final JLabel statusLabel;
    private DisabledComboBox statusCombo;
    private SelectionControl filterHandler;
    private JPanel valuesPanel;
    private ToggleablePanel panel;
    private final JCheckBox enableCheckBox;
}
