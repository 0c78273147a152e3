package wmt.common.components;

/**
 * The cell data behind a table view: values are read, written and checked for editing by row and
 * column.
 */
public interface TableDataSource {
    /** @return the value of the cell. */
    Object getValue(int row, int column);

    /** Writes the value of the cell. */
    void setValue(Object value, int row, int column);

    /** @return whether the cell may be edited. */
    boolean isEditable(int row, int column);
}
