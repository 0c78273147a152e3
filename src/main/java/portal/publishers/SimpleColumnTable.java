package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * ColumnTable implementation with static data.
 */
public final class SimpleColumnTable implements DescribedTreeNode, ColumnTable {
    private final OpenAction data;

    private final List listeners = new ArrayList();

    static {
        new SimpleColumnTable(new ColumnSet(new Attribute[0]));
    }

    /**
     * Constructs a SimpleColumnTable containing a list of columns and whose
     * cells only contain static value
     * 
     * @param columns
     *            list of column names/headers
     */
    public static ColumnTable ofColumns(Attribute... columns) {
        return new SimpleColumnTable(new ColumnSet(columns));
    }

    /**
     * Builds a table from the columns found for the class and binds it to that class.
     */
    public static portal.publishers.TableColumns forClass(Class arg) {
        return portal.publishers.TableOwner.bind(
                ofColumns(portal.publishers.TableOwner.columnsFor(arg)), arg);
    }

    public SimpleColumnTable(OpenAction data) {
        this.data = data;
    }

    /** Always returns true. */
    public final boolean isBound() {
        return true;
    }

    /** Always returns false. */
    public final boolean isReadOnly() {
        return false;
    }

    /** Always returns Diagnostics.EMPTY. */
    public final Diagnostics getState() {
        return Diagnostics.EMPTY;
    }

    /** For this type the listener is notified right after it is added. */
    public final void addListener(Notifiable listener) {
        listeners.add(listener);
        listener.onChange();
    }

    public final void removeListener(Notifiable listener) {
        listeners.remove(listener);
    }

    /** Returns true if any listener is registered. */
    public final boolean hasListeners() {
        return listeners.size() > 0;
    }

    /**
     * Always returns the same value for every cell.
     * 
     * @param row
     *            unused in this implementation
     * @param column
     *            unused in this implementation
     */
    public final Object getValue(int row, Attribute column) {
        return data.getValue();
    }

    /**
     * @param row
     *            unused in this implementation
     * @param column
     *            unused in this implementation
     * @param arg
     *            unused in this implementation
     */
    public final boolean setValue(int row, Attribute column, Object arg) {
        return false;
    }

    /**
     * @return columns
     */
    public final Attribute[] getColumns() {
        return data.getColumns();
    }

    /**
     * Retrieves the number of rows in the table
     * 
     * @return row count.
     */
    public final int getRowCount() {
        return data.getRowCount();
    }

    public final Object[] getChildren() {
        return new Object[0];
    }

    public final String getDescription() {
        return AttributeKeys.staticTable.format(false, new String[0]);
    }
    
}
