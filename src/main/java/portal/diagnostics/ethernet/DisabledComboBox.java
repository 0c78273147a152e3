/*
 * Lists the given link states in a disabled combo box, preselecting LinkState.stateLow.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComboBox;

import unnamed.LinkState;

public final class DisabledComboBox
    extends JComboBox
{
    public DisabledComboBox(LinkState[] items)
    {
        super(items);
		setEnabled(false);
		setSelectedItem(LinkState.stateLow);
    }
}
