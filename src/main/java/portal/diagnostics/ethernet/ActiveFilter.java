/*
 * Accepts a numeric value only when it is non-zero and the bound column table holds at least one
 * row whose rowStatus reads zero; a zero value is rejected before any row is scanned.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ColumnTable;
import portal.publishers.ValueFilter;

import unnamed.Decimal;

import syviza.definition.ObjectDefs;

final class ActiveFilter
	implements ValueFilter
{
	private ColumnTable table;

	ActiveFilter(PortPublishers owner, ColumnTable colTable)
	{
		table = colTable;
	}

	public boolean accept(Object value)
	{
		int i = ((Number)value).intValue();
		if (0 == i)
			return false;

		for (int row=0; row<table.getRowCount(); ++row)
		{
			Decimal status = (Decimal)table.getValue(row, ObjectDefs.rowStatus);
			if (0 == status.intValue())
				return true;
		}
		return false;
	}
}
