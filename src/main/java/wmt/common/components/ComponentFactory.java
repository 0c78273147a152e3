package wmt.common.components;

import portal.publishers.ColumnTable;
import syviza.definition.ObjectDef;

/**
 * Builds the component of one table row from the row's fields.
 */
public interface ComponentFactory {
    /**
     * @param table    the table the row is read from.
     * @param row      the row.
     * @param fields   the definitions of the row's fields, by field number.
     * @return the component, or null when the factory makes none.
     */
    RowComponent createComponent(ColumnTable table, int row, ObjectDef[] fields);
}
