package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class SimpleAttribute extends NamedAttribute {

    public SimpleAttribute(String name, boolean writable) {
        super(name, writable);
    }

    public SimpleAttribute(boolean writable) {
        super(writable);
    }
}
