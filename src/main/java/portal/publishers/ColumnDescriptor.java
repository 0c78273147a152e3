package portal.publishers;

/**
 * Describes a group of columns: their kind, their columns and the value they start with.
 */
public interface ColumnDescriptor extends OpenAction {

    /** @return The value the columns start with. */
    Object getDefaultValue();

    /** @return The kind of the columns. */
    int getKind();

    /** @return The columns. */
    Attribute[] getColumns();
}
