package portal.config.circuits;

import portal.publishers.Attribute;

import unnamed.ButtonCellEditorBase;

final class NotNoneCellEditor extends ButtonCellEditorBase
{
	NotNoneCellEditor(final Attribute valueModel)
	{super(valueModel);}

	public boolean canEdit(final Object value, final int row, final int col)
	{
		// A none value can never be edited, whatever the base editor allows.
		return super.canEdit(value, row, col) && !CircuitGroup.isNone(value);
	}
}
