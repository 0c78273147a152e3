package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class ConstantAttribute extends NamedAttribute {

    public ConstantAttribute(String name, boolean writable) {
        super(name, writable);
    }

    public ConstantAttribute(boolean writable) {
        super(writable);
    }
}
