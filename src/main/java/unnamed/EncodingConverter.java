package unnamed;

import portal.publishers.Converter;
import syviza.definition.EncodingDefinition;

/**
 * Converts between an encoding enumeration and its encoding definition.
 *
 * @see EncodingDefinition
 */
final class EncodingConverter
    implements Converter
{
    /**
     * Returns the encoding definition corresponding to the given encoding enumeration.  If the
     * encoding number is unknown, returns EncodingDefinition#DEFAULT to provide a non-null value.
     *
     * @param contents an enumeration for the encoding
     * @return the corresponding encoding definition
     */
    private static EncodingDefinition toEncodingDefinition(EncodingEnumeration contents)
    {
        EncodingDefinition def;
        try
        {
            // Unknown encodings fall back to the default definition, so inverse never fails for
            // that reason.
            def = (EncodingDefinition)EncodingDefinition.ENCODINGS.lookupByCode(contents.getEncoding());
        }
        catch(UnknownMibEncodingException e)
        {
            def = EncodingDefinition.DEFAULT;
        }
        return def;
    }

    /**
     * Returns the encoding definition for the given enumeration.
     *
     * @param contents the encoding enumeration
     * @return the encoding definition
     * @see #toEncodingDefinition(EncodingEnumeration)
     */
    public final Object inverse(Object contents)
    {
        return toEncodingDefinition((EncodingEnumeration)contents);
    }

    /**
     * Returns the enumeration object representing the encoding of the given encoding definition.
     *
     * @param bdObject an encoding definition
     * @return an <code>EncodingEnumeration</code> value
     */
    public final Object convert(Object bdObject)
    {
        final EncodingDefinition contents = (EncodingDefinition)bdObject;
        // Unlike inverse, an unknown encoding is not handled here and UnknownMibEncodingException
        // reaches the caller.
        try
        {
            return (EncodingEnumeration)EncodingEnumeration.ENCODINGS.lookupByCode(contents.getEncoding());
        }
        catch(UnknownMibEncodingException e)
        {
            throw new WrappedError(e);
        }
    }
}
