package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class BasicAttribute extends NamedAttribute {

    public BasicAttribute(String name, boolean writable) {
        super(name, writable);
    }

    public BasicAttribute(boolean writable) {
        super(writable);
    }
}
