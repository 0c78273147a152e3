package unnamed;

/**
 * A factory for making enumeration entries.
 */
final class SnmpVersionFactory extends IndexedValueFactory
{
    /**
     * Return a new entry. Overriding the base class method.
     *
     * @param sName  the name to assign to the object.
     * @param iId    the ID to assign to the object.
     *
     * @return  a newly created entry.
     */
    public final EncodedEnumeration createValue(final String sName, final int iId)
    {
        // Every entry gets an empty third argument; only name and id vary.
        return new EnumerationEntry(sName, iId, "");
    }
}
