package portal.publishers;

/**
 * A column with a name and a writable flag; a {@link NamedAttribute} under the name its users
 * give it.
 */
public class AttributeDef extends NamedAttribute {

    public AttributeDef(String name, boolean writable) {
        super(name, writable);
    }

    public AttributeDef(boolean writable) {
        super(writable);
    }
}
