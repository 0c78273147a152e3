package portal.publishers;

/**
 * One row of a table, read and written in place by column; it knows its index in the table.
 */
public interface Cell extends RowValues
{
    /**
     * Writes a value into this row.
     *
     * @return Whether the value was taken.
     */
    boolean setValue(Attribute column, Object value);

    /**
     * @return The row's index in its table, as a publisher.
     */
    Publisher getIndex();

    default Object get(Attribute column) { return getValue(column); }

    default Object getAttributeValue(Attribute column) { return getValue(column); }

    default Object getFieldValue(Attribute column) { return getValue(column); }

    default boolean set(Attribute column, Object value) { return setValue(column, value); }

    default Publisher getIndexPublisher() { return getIndex(); }

    default Publisher getPublisher() { return getIndex(); }

    default Publisher getSource() { return getIndex(); }
}
