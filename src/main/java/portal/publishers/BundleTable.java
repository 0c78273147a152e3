/*
 * Extends ColumnTable with appending a given or blank row, removing a row by index, and a maximum
 * row count.
 */
package portal.publishers;

public interface BundleTable extends ColumnTable
{
    public abstract void addRow(Row row);

    public abstract void addEmptyRow();

    public abstract void removeRow(int i);

    public abstract int getMaxSize();
}
