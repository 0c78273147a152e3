package portal.publishers;

/**
 * A table of records that also publishes its first record: its value is the first row as a
 * {@link Row}, so that a field of the record can be read from it (see {@link FieldPublisher}).
 */
public class RecordPublisher extends TableAdapter
{
    public RecordPublisher(ColumnTable source)
    {
        super(source);
    }

    /** @return The first row, or null while the table is not bound or has no rows. */
    public Object getValue()
    {
        return isBound() && getRowCount() > 0 ? new Row(this, 0) : null;
    }
}
