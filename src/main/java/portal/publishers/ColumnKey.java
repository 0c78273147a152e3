package portal.publishers;

/**
 * A column key of a table whose rows are read and written by column.
 */
public interface ColumnKey extends Attribute {
}
