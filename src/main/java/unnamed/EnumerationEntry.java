package unnamed;

/**
 * A plain enumeration entry: a name and a code, with an optional description.
 */
public final class EnumerationEntry extends EncodedEnumeration {
    private final String description;

    public EnumerationEntry(String name, int code) {
        this(name, code, "");
    }

    public EnumerationEntry(String name, int code, String description) {
        super(name, code);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
