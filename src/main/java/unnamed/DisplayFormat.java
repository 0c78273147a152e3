/*
 * Typesafe enumeration of three display formats, encoded 0, 1 and 2, with a registry descriptor
 * built from the class.
 */
package unnamed;

/**
 * A typesafe enumeration of display formats.
 */
public final class DisplayFormat extends EncodedEnumeration {

    public static final DisplayFormat SINGLE =
            new DisplayFormat(AttributeKeys.singleLabel.resolve(false, new String[0]), 0);

    public static final DisplayFormat DOUBLE =
            new DisplayFormat(AttributeKeys.doubleLabel.resolve(false, new String[0]), 1);

    public static final DisplayFormat TRIPLE =
            new DisplayFormat(AttributeKeys.tripleLabel.resolve(false, new String[0]), 2);

    /**
     * Java runs static initializers in text order, so the three constants are built before
     * enumClass and descriptor are assigned.
     */
    private static final Class enumClass = new DisplayFormat[0].getClass().getComponentType();

    public static final EnumRegistry descriptor =
            new EnumRegistry(AttributeKeys.enumName.resolve(false, new String[0]), enumClass, new EntryFactory());

    /**
     * @param name the entry name
     * @param index the encoding of the entry
     */
    private DisplayFormat(final String name, final int index) {
        super(name, index);
    }
}
