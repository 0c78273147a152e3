/*
 * Keeps two Swing combo box models in step with the ChannelDataAccessor held by a ValueHolder.
 * refresh copies the accessor's transport types and bit rates into the models, and access$700
 * writes the user's pick back into the accessor. The same listListener is attached to both models.
 * refresh detaches it while refilling, so the rebuild does not echo its own changes back into the
 * accessor.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

import unnamed.ChoiceItem;
import unnamed.TransportType;

import wmt.common.framework.BitRateType;
import wmt.common.framework.SortedChangeSet;

public final class ComboBoxSync
{
	final DefaultComboBoxModel rowModel = new DefaultComboBoxModel();
	final DefaultComboBoxModel columnModel = new DefaultComboBoxModel();

	private final ContentsChangeListener listListener = new ContentsChangeListener(this);

	final ValueHolder owner;

	public ComboBoxSync(ValueHolder owner)
	{
		this.owner = owner;
	}

	public final ComboBoxModel getRowModel()
	{
		return columnModel;
	}

	public final ComboBoxModel getColumnModel()
	{
		return rowModel;
	}

	public final void refresh()
	{
		rowModel.removeListDataListener(listListener);
		rowModel.removeAllElements();

		// When the owner is editable, every transport type from clear2() is offered; otherwise the
		// list holds only the current value.
		if (owner.isEditable())
		{
			TransportType[] array = owner.getValue().clear2();
			for (int j = 0; j < array.length; j++)
				rowModel.addElement(array[j]);
		} else
		{
			rowModel.addElement(owner.getValue().getValue());
		}

		rowModel.setSelectedItem(owner.getValue().getValue());
		rowModel.addListDataListener(listListener);

		ComboBoxModel model = columnModel;
		model.removeListDataListener(listListener);
		BitRateType[] array = owner.getValue().size3();
		BitRateType bitRateType = owner.getValue().getSelected();
		int mimickedMax = owner.getValue().getSize();

		columnModel.removeAllElements();
		for (int k = 0; k < array.length; k++)
		{
			BitRateType line = array[k];
			int expectedMax = mimickedMax;
			BitRateType bitRateType1 = line;
			if (!$assertionsDisabled && bitRateType1 == null)
			{
				throw new AssertionError();
			}

			// Each label joins getSize() and the rate name with an x, so a size of 4 gives labels
			// that all start with 4x.
			ChoiceItem item = new ChoiceItem(bitRateType1, expectedMax + "x" + bitRateType1.getName(), new SortedChangeSet());
			columnModel.addElement(item);
			// Matched by identity, so the preselected entry is the one holding the very same
			// BitRateType object that getSelected() returned.
			if (item.getValue() == bitRateType)
			{
				columnModel.setSelectedItem(item);
			}
		}

		model = columnModel;
		model.addListDataListener(listListener);
	}

	/**
	 * Routes the event by its source: a row model change stores the selected TransportType, and a
	 * column model change passes the selected ChoiceItem's BitRateType to add2.
	 */
	static void access$700(ComboBoxSync self, ListDataEvent event)
	{
		ListDataEvent listdataevent = event;
		ComboBoxSync combomodelsyncer = self;
		Object source;
		if ((source = listdataevent.getSource()) == combomodelsyncer.rowModel)
		{
			TransportType transportType = (TransportType) combomodelsyncer.rowModel.getSelectedItem();
			combomodelsyncer.owner.getValue().setValue(transportType);
		}
		if (source == combomodelsyncer.columnModel)
		{
			ChoiceItem item = (ChoiceItem) combomodelsyncer.columnModel.getSelectedItem();
			combomodelsyncer.owner.getValue().add2((BitRateType) item.getValue());
		}
	}


	private static boolean $assertionsDisabled = !(wmt.common.components.ComponentSelector.class).desiredAssertionStatus();

}
