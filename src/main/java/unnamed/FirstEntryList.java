/*
 * Enumeration registry in which code 0 always resolves to EthernetSpeed.speedNone. Every other
 * code goes to the superclass lookup, which declares UnknownMibEncodingException.
 */
package unnamed;

final class FirstEntryList extends EnumRegistry
{
    FirstEntryList(final String mibToken, final Class valueClass, final EnumerationFactory entry)
    {
        super(mibToken, valueClass, entry);
    }
    
    public final EncodedEnumeration lookupByCode(final int encoding_token) throws UnknownMibEncodingException
    {
        if(encoding_token == 0)
            return EthernetSpeed.speedNone;
        else
            return super.lookupByCode(encoding_token);
    }
}
