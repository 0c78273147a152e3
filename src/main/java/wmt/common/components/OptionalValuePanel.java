package wmt.common.components;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import unnamed.DisplayMode;
import unnamed.OspfArea;

/**
 * Editor of the area (an {@link OspfArea} typed as dotted text) and the display mode chosen for
 * the settings of a {@link SettingsTableModel}.
 */
final class OptionalValuePanel extends JPanel
{
    final SettingsTableModel owner;
    final JTextField valueField = new JTextField(12);
    final JComboBox choiceCombo = new JComboBox();

    OptionalValuePanel(SettingsTableModel owner)
    {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.owner = owner;
        add(this.valueField);
        add(this.choiceCombo);
        this.valueField.addFocusListener(new NumericFieldFocusHandler(this, owner));
        this.valueField.addActionListener(new ActionHandler(this, owner));
        this.choiceCombo.addActionListener(new ActionHandler(this, owner));
    }

    /** Shows a value as text; null shows an empty field. */
    final void setValue(Object value)
    {
        this.valueField.setText(value == null ? "" : value.toString());
        updateColor();
    }

    final void setChoiceModel(ComboBoxModel model)
    {
        this.choiceCombo.setModel(model);
        updateEnabledState();
    }

    final void setSelectedChoice(DisplayMode choice)
    {
        this.choiceCombo.setSelectedItem(choice);
    }

    /** The field can be edited while the panel is enabled and a mode is chosen. */
    final void updateEnabledState()
    {
        this.valueField.setEnabled(isEnabled() && this.choiceCombo.getSelectedItem() != null);
        updateColor();
    }

    /** Text that is not an area is shown in red. */
    final void updateColor()
    {
        Color color = UIManager.getColor("TextField.foreground");
        try
        {
            OspfArea.parse(this.valueField.getText());
        }
        catch (NumberFormatException thrown)
        {
            color = Color.RED;
        }
        this.valueField.setForeground(color);
    }
}
