package unnamed;

/**
 * Constructs encoding enumeration objects.
 */
final class EncodingFactory
    extends EnumerationFactory
{
    /**
     * Creates the enumeration.
     *
     * @param label label of the entry
     * @param key   key of the entry
     * @return an encoding enumeration
     */
    public final EncodedEnumeration create(String label, int key)
    {
        // Each call creates a new entry from the given label and key.
        return new EncodingEnumeration(label, key);
    }
}
