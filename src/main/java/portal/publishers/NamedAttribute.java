package portal.publishers;

/**
 * A table column known by its name, writable or not. Columns are compared by identity.
 */
public class NamedAttribute implements Attribute {
    private final String name;
    private final boolean writable;

    public NamedAttribute(String name, boolean writable) {
        this.name = name;
        this.writable = writable;
    }

    /** An unnamed column. */
    public NamedAttribute(boolean writable) {
        this("", writable);
    }

    /** The column's name. */
    public String getName() {
        return name;
    }

    public boolean isWritable() {
        return writable;
    }

    public String toString() {
        return name;
    }
}
