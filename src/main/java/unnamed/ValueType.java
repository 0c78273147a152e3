package unnamed;

/**
 * The registry of one enumeration type: the entries of the enumeration class by code; an
 * {@link EnumRegistry} under the name its users give it.
 */
public class ValueType extends EnumRegistry {

    public ValueType(String name, Class enumerationClass, EnumerationFactory factory) {
        super(name, enumerationClass, factory);
    }

    /**
     * Returns the entry of a code.
     *
     * @param code          The code.
     * @return The entry.
     * @throws UnknownMibEncodingException  If the type has no entry for the code.
     */
    public final EncodedEnumeration decode(int code) throws UnknownMibEncodingException {
        return lookupByCode(code);
    }
}
