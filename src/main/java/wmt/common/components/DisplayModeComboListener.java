/*
 * On every combo action, reads the panel's selected combo item as a DisplayMode and passes it,
 * with true, to setSecondary on the owner's selection model; a selected item of any other type
 * throws ClassCastException.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DisplayMode;

final class DisplayModeComboListener implements ActionListener
{
    private OptionalValuePanel target;

    DisplayModeComboListener(OptionalValuePanel panel, SettingsTableModel source)
    {
        this.target = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.target.owner.selectionModel.setSecondary((DisplayMode)this.target.choiceCombo.getSelectedItem(), true);
    }
}
