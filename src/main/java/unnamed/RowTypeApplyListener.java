package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableModel;

/**
 * Applies the chosen mode to every link row except the primary, whose type is kept.
 */
final class RowTypeApplyListener implements ActionListener
{

	public final void actionPerformed(ActionEvent evt)
	{
		ProtocolMode mode = (ProtocolMode)owner.bundleModeSelector.getComboBox().getSelectedItem();
		TableModel model = MultilinkPppPanel.getLinkPanel(owner).getTable().getModel();
		// No mode shown (its value being read again, as at Refresh All) is no mode to apply.
		for(int i = 0; mode != null && i < model.getRowCount(); i++)
		{
			ProtocolMode rowType;
			if(!(rowType = (ProtocolMode)model.getValueAt(i, PppOption.TYPE.getCode())).equals(ProtocolMode.FIRST))
				model.setValueAt(mode, i, PppOption.TYPE.getCode());
		}

	}

	RowTypeApplyListener(MultilinkPppPanel panelBase)
	{
		owner = panelBase;
	}

	private MultilinkPppPanel owner;
}
