package portal.publishers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of one table row, by column. A row is not changed once built: {@link #set} returns
 * a new row, so rows can be compared with {@link #equals} to find edits. Subclasses may show
 * the values of a live table row instead; they override {@link #get}, {@link #getColumns} and
 * {@link #set}.
 */
public class Row implements RowValues {

    /**
     * The values by column, in column order.
     */
    private final Map values;

    /**
     * Creates a row without values (subclasses may read their values elsewhere).
     */
    public Row() {
        this.values = new LinkedHashMap();
    }

    /**
     * Creates a row from a map of columns to values.
     *
     * @param values        The values by column; the map is copied.
     */
    public Row(Map values) {
        this.values = new LinkedHashMap();
        // Keyed by the column a column view stands for, as get reads them.
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            this.values.put(columnOf(entry.getKey()), entry.getValue());
        }
    }

    /**
     * Creates a row from a parameter map.
     *
     * @param parameters    The values by column; they are copied.
     */
    public Row(ParameterMap parameters) {
        this(parameters.map);
    }

    /**
     * Creates a row with a single column.
     *
     * @param column        The column.
     * @param value         The value of the column.
     */
    public Row(Attribute column, Object value) {
        this.values = new LinkedHashMap();
        this.values.put(column, value);
    }

    /**
     * Creates a copy of the values of another row.
     *
     * @param row           The row to copy.
     */
    public Row(RowValues row) {
        this.values = toMap(row);
    }

    /**
     * Reads all columns of a table row.
     *
     * @param table         The table to read.
     * @param index         The index of the row.
     */
    public Row(ColumnTable table, int index) {
        this(table, index, table.getColumns());
    }

    /**
     * Reads the given columns of a table row.
     *
     * @param table         The table to read.
     * @param index         The index of the row.
     * @param columns       The columns to read.
     */
    public Row(ColumnTable table, int index, Attribute[] columns) {
        this.values = new LinkedHashMap();
        for (int i = 0; i < columns.length; i++) {
            this.values.put(columns[i], table.getValue(index, columns[i]));
        }
    }

    /**
     * Returns the rows of a table, read now.
     *
     * @param table         The table to read.
     * @return A new list of {@link Row}s, one per table row.
     */
    public static List getRows(ColumnTable table) {
        int count = table.getRowCount();
        List rows = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            rows.add(new Row(table, i));
        }
        return rows;
    }

    /**
     * Returns one row of a table, read now.
     *
     * @param table         The table to read.
     * @param index         The index of the row.
     * @return The row.
     */
    public static Row getRow(ColumnTable table, Integer index) {
        return new Row(table, index.intValue());
    }

    /**
     * Returns the value of a column; a column view ({@link ObjectLookup}) reads the column it
     * stands for.
     *
     * @param column        The column.
     * @return The value, or <code>null</code> if the row has no such column.
     */
    public Object get(Object column) {
        return this.values.get(columnOf(column));
    }

    /** Returns the column that a key stands for: the column of a column view, else the key. */
    static Object columnOf(Object key) {
        Object column = key;
        while (column instanceof ObjectLookup) {
            column = ((ObjectLookup) column).getColumn();
        }
        return column;
    }

    /**
     * Returns the value of a column.
     *
     * @param column        The column.
     * @return The value, or <code>null</code> if the row has no such column.
     */
    public Object getValue(Attribute column) {
        return get(column);
    }

    /**
     * Returns the value of a column.
     *
     * @param column        The column.
     * @return The value, or <code>null</code> if the row has no such column.
     */
    public Object valueAt(Attribute column) {
        return get(column);
    }

    /**
     * Returns the columns of the row.
     *
     * @return The columns, in the order they were added.
     */
    public Attribute[] getColumns() {
        return (Attribute[]) this.values.keySet().toArray(new Attribute[this.values.size()]);
    }

    /**
     * Returns a row with one column set to a value; this row stays unchanged.
     *
     * @param column        The column to set; it is added if the row lacks it.
     * @param value         The new value.
     * @return The new row.
     */
    public Row set(Attribute column, Object value) {
        Map map = toMap(this);
        map.put(column, value);
        return new Row(map);
    }

    /**
     * Returns a row with the columns of both rows; where both have a column, this row's value is kept.
     *
     * @param other         The row to add.
     * @return The combined row.
     */
    public Row combine(Row other) {
        Map map = toMap(other);
        map.putAll(toMap(this));
        return new Row(map);
    }

    /**
     * Tells whether another row has the same values as this one in every column of this row.
     *
     * @param other         The row to test.
     * @return <code>true</code> if all columns of this row match.
     */
    public boolean matches(Row other) {
        Attribute[] columns = getColumns();
        for (int i = 0; i < columns.length; i++) {
            Object value = get(columns[i]);
            Object otherValue = other.get(columns[i]);
            if (value == null ? otherValue != null : !value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the values of this row into a table row, for the columns that the table has.
     *
     * @param table         The table to write.
     * @param index         The index of the row to write.
     */
    public void setRow(ColumnTable table, int index) {
        Map map = toMap(this);
        Attribute[] columns = table.getColumns();
        for (int i = 0; i < columns.length; i++) {
            if (map.containsKey(columns[i])) {
                table.setValue(index, columns[i], map.get(columns[i]));
            }
        }
    }

    /**
     * Writes the values of this row into a table row seen through a cell.
     *
     * @param cell          The cell of the table row.
     */
    public void setRow(Cell cell) {
        Map map = toMap(this);
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            cell.setValue((Attribute) entry.getKey(), entry.getValue());
        }
    }

    /**
     * Writes this row into a table row, or appends it when the table has no row at that index.
     *
     * @param table         The table to write.
     * @param index         The index of the row to write.
     */
    public void setOrAdd(BundleTable table, int index) {
        if (index < table.getRowCount()) {
            setRow(table, index);
        } else {
            table.addRow(this);
        }
    }

    /**
     * Returns the values of a row as a new map, in column order.
     */
    private static Map toMap(RowValues row) {
        if (row instanceof Row && ((Row) row).getClass() == Row.class) {
            return new LinkedHashMap(((Row) row).values);
        }
        Map map = new LinkedHashMap();
        Attribute[] columns = row.getColumns();
        for (int i = 0; i < columns.length; i++) {
            map.put(columns[i], row.getValue(columns[i]));
        }
        return map;
    }

    public boolean equals(Object other) {
        return other instanceof Row && toMap(this).equals(toMap((Row) other));
    }

    public int hashCode() {
        return toMap(this).hashCode();
    }

    public String toString() {
        StringBuffer result = new StringBuffer("{");
        for (Iterator i = toMap(this).entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            result.append(entry.getKey()).append('=').append(entry.getValue());
            if (i.hasNext()) {
                result.append(", ");
            }
        }
        return result.append('}').toString();
    }

} //class Row
