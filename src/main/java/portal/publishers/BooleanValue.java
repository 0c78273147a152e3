package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class BooleanValue extends NamedAttribute {

    public BooleanValue(String name, boolean writable) {
        super(name, writable);
    }

    public BooleanValue(boolean writable) {
        super(writable);
    }
}
