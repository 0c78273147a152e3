package portal.publishers;

/**
 * Columns that every device table has.
 */
public final class StandardAttributes
{
    /** The row's instance index. */
    public static final Attribute index = ColumnTable.INSTANCE_COLUMN;

    private StandardAttributes()
    {
    }
}
