package portal.publishers;

import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.UnknownMibEncodingException;
import unnamed.EnumRegistry;

/**
 * Decodes the raw codes of a device value into the entries of an enumeration type, and encodes
 * entries back into codes.
 */
public final class ValueSink implements Transform {

    private final EnumRegistry type;

    /**
     * @param type          The enumeration type of the value.
     */
    public ValueSink(EnumRegistry type) {
        this.type = type;
    }

    /**
     * Returns the entry of a code.
     *
     * @param value         The code, a number; <code>null</code> stays <code>null</code>.
     * @return The entry.
     * @throws UnknownMibEncodingException  If the type has no entry for the code.
     */
    public Object forward(Object value) throws UnknownMibEncodingException {
        return value == null ? null : type.lookupByCode(((Number) value).intValue());
    }

    /**
     * Returns the code of an entry.
     *
     * @param value         The entry; <code>null</code> stays <code>null</code>.
     * @return The code.
     */
    public Object inverse(Object value) {
        return value == null ? null : new Decimal(((EncodedEnumeration) value).getEncoding());
    }
} //class ValueSink
