package portal.publishers;

/**
 * A table column known by its name (none for the one-argument form), writable or not.
 */
public final class BooleanAttribute extends NamedAttribute {

    public BooleanAttribute(String name, boolean writable) {
        super(name, writable);
    }

    public BooleanAttribute(boolean writable) {
        super(writable);
    }
}
