package unnamed;

/**
 * Enumerated states of a link.
 */
public final class LinkState extends EncodedEnumeration
{
    /**
     * Up state.
     */
    private static LinkState stateUp = new LinkState(Messages.linkUp.format(false, new String[0]), 0);

    /**
     * Low state.
     */
    public static final LinkState stateLow = new LinkState(Messages.linkLow.format(false, new String[0]), 1);

    /**
     * Other state.
     */
    public static final LinkState stateOther = new LinkState(Messages.linkOther.format(false, new String[0]), 2);

    /**
     * Private constructor for enumeration entries.
     *
     * @param label label of the enumeration entry
     * @param key   internal key
     */
    private LinkState(final String label, final int key)
    {
        super(label, key);
    }

    /**
     * Builds a new array on every call; the order follows the keys 0, 1, 2.
     */
    public static LinkState[] allValues()
    {
        return new LinkState[] {stateUp, stateLow, stateOther};
    }

    /**
     * Returns the enumeration entry with the specified key.
     *
     * @param key internal key of the enumeration entry to return
     * @return the enumeration entry with the specified key
     */
    public static LinkState fromIndex(final int key)
    {
        // Looks up the entry by class through the first value, so every entry must share one class
        // for the lookup to work.
        return (LinkState)EncodedEnumeration.getEnumerationEntry(allValues()[0].getClass(), key);
    }
}
