package portal.publishers;

/**
 * A column table whose rows can be added and removed, up to a fixed capacity.
 */
public interface EditableTable extends ColumnTable {

    /** Appends a row holding the given values. */
    void addRow(Row row);

    /** Removes the row at the given index; the rows below it move up. */
    void removeRow(int index);

    /** The largest number of rows the table can hold. */
    int getCapacity();

    /** Appends a row filled with the default values. */
    void appendBlankRow();
}
