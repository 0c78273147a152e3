package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class ColumnAttribute extends NamedAttribute {

    public ColumnAttribute(String name, boolean writable) {
        super(name, writable);
    }

    public ColumnAttribute(boolean writable) {
        super(writable);
    }
}
