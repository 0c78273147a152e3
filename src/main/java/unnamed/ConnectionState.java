/*
 * Typesafe enumeration of three connection states, encoded 0, 1 and 2. Each has a localized name,
 * and an EnumRegistry descriptor is built from the class. fromCode looks up an entry by its
 * encoding.
 */
package unnamed;

public final class ConnectionState extends EncodedEnumeration {

    public static final EnumRegistry descriptor;

    /**
     * Filled lazily with ConnectionState.class, taken from an array's component type, by whichever
     * of the static block or fromCode runs first.
     */
    private static Class enumClass;
    static {
        // The static block runs before the constants below because Java runs static initializers
        // in text order.
        descriptor = new EnumRegistry(AttributeKeys.enumLabel.resolve(false, new String[0]),
                enumClass == null? (enumClass = new ConnectionState[0].getClass().getComponentType()) : enumClass,
                new ItemFactory());
    }

    public static final ConnectionState DEFAULT =
            new ConnectionState(AttributeKeys.standardName.resolve(false, new String[0]), 0,
                    AttributeKeys.standardDescription.resolve(false, new String[0]));

    public static final ConnectionState ALTERNATE =
            new ConnectionState(AttributeKeys.alternateName.resolve(false, new String[0]), 1,
                    AttributeKeys.alternateDescription.resolve(false, new String[0]));

    public static final ConnectionState EXTENDED =
            new ConnectionState(AttributeKeys.extendedName.resolve(false, new String[0]), 2,
                    AttributeKeys.extendedDescription.resolve(false, new String[0]));

    protected ConnectionState(final String name, final int encoding, final String description) {
        super(name, encoding);
    }

    public static ConnectionState fromCode(final int code) {
        // Resolves the entry registered under the given encoding for this class.
        return (ConnectionState)getEnumerationEntry(enumClass == null? (enumClass = new ConnectionState[0].getClass().getComponentType()) :enumClass, code);
    }

}
