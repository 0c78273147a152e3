/*
 * Presents a one-row view over two column tables: the primary table's first row or, when that
 * row's state flag is set, the secondary table's last row overlaid with the primary's current
 * status and detail. getRows makes this choice on every call. getColumns2 supplies the primary's
 * columns for each row it builds, and getRowDefinitions names both tables as dependencies.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import syviza.definition.SystemTables;

/**
 * Schema that yields the first row of the primary table, or the last row of the secondary
 * table when the primary's first row is flagged.
 */
public final class ColumnRecords
    implements TableSchema
{

    public ColumnRecords(ColumnTable faultTable, ColumnTable faultStateTable)
    {
        primary = faultTable;
        secondary = faultStateTable;
    }

    public final Attribute[] getColumns2()
    {
        return primary.getColumns();
    }

    public final Dependency[] getRowDefinitions()
    {
        return (new Dependency[] {
            primary, secondary
        });
    }

    public final List getRows()
    {
        // An empty primary yields one placeholder row rather than an empty list, so every branch
        // returns exactly one row.
        if(primary.getRowCount() == 0)
            return Arrays.asList(new Row[] {
                RadioModulationHub.EMPTY_ROW
            });
        if(((Boolean)primary.getValue(0, RadioModulationHub.STATE_FLAG)).booleanValue())
        {
            assert secondary.getRowCount() != 0;
            // Reads the secondary's last index with the primary's columns, so with 5 secondary
            // rows row 4 is used; its flag is forced true, then status and detail are taken from
            // the primary.
            return Arrays.asList(new Row[] {
                copyColumns(new Row(secondary, secondary.getRowCount() - 1, getColumns2()).set(RadioModulationHub.STATE_FLAG, IncrementOperation.toBoolean(true)), new Attribute[] {
                    SystemTables.CURRENT_STATUS, SystemTables.CURRENT_DETAIL
                })
            });
        } else
        {
            return Arrays.asList(new Row[] {
                new Row(primary, 0, getColumns2())
            });
        }
    }

    private Row copyColumns(Row row, Attribute... columns)
    {
        for(int i = 0; i < columns.length; i++)
        {
            Attribute column = columns[i];
            // Row.set's result is reassigned, so each copied column builds on the previous one;
            // values come from primary row 0.
            row = row.set(column, primary.getValue(0, column));
        }

        return row;
    }

    public final List transformRows(List list)
    {
        return null;
    }

    public final Integer getRowLimit()
    {
        return null;
    }

    private final ColumnTable primary;
    private final ColumnTable secondary;
}
