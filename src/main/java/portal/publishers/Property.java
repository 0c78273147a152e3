package portal.publishers;

/**
 * A named property of a row, shown as a table column.
 */
public interface Property extends Attribute {
}
