package portal.publishers;

/**
 * A column of a table whose columns are offered through typed accessors ({@link TableColumns}):
 * a {@link NamedAttribute} under the name its users give it.
 */
public class Column extends NamedAttribute {

    public Column(String name, boolean writable) {
        super(name, writable);
    }

    public Column(boolean writable) {
        super(writable);
    }
}
