/*
 * Button cell editor that keeps the base selectability rules but never lets the none circuit group
 * be selected.
 */
package portal.config.circuits;

import portal.publishers.Attribute;

import unnamed.ButtonCellEditorBase;

final class NotNoneCellEditor extends ButtonCellEditorBase
{
	NotNoneCellEditor(final Attribute valueModel)
	{super(valueModel);}

	public boolean isSelectable(final Object value, final int row, final int col)
	{
		return super.isSelectable(value, row, col) && !CircuitGroup.isNone(value);
	}
}
