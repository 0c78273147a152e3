package portal.config.circuits;

import portal.publishers.ColumnTable;

import unnamed.RowValueLookup;

import wmt.common.framework.SortedChangeSet;

/**
 * This returns a copy of the staged change set of a table row.
 */
final class ValueCopier implements RowValueLookup
{
	public SortedChangeSet lookupCell(final ColumnTable table, final int row)
	{
		final SortedChangeSet set = (SortedChangeSet)table.getValue(row, CircuitAllocator.validKey);
		// A new set is built so that edits to the returned value do not touch the set stored in
		// the row.
		return new SortedChangeSet(set);
	}
}
