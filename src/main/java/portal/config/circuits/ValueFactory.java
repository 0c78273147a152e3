/*
 * For a row of the row set, returns a new Validity constructed from the one in that row's valid
 * column. The caller therefore never gets the object held in the row set itself.
 */
package portal.config.circuits;

import portal.publishers.RowSet;

import unnamed.CellValueFactory;

import wmt.common.framework.Validity;

final class ValueFactory
    implements CellValueFactory
{
    private MultiCastCircuitModuleTable table;

    ValueFactory(MultiCastCircuitModuleTable table)
    {
        this.table = table;
    }

    public final Validity lookupCell (RowSet rowSet,
            int rowIndex)
    {
        Validity value = (Validity)
                rowSet.cellAt(rowIndex, table
                .valid());
        return new Validity (value);
    }
}
