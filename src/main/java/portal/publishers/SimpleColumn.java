package portal.publishers;

/**
 * A column of a table offered through typed accessors ({@link TableColumns}) that holds plain
 * values.
 */
public class SimpleColumn extends Column {

    public SimpleColumn(String name, boolean writable) {
        super(name, writable);
    }

    public SimpleColumn(boolean writable) {
        super(writable);
    }
}
