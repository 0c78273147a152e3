package unnamed;

/**
 * Marks a table column as a text column, with the longest text it takes and whether it may be blank.
 */
public final class StringValidator implements ValueChangeListener2
{
    private final int maxStringLength;
    private final boolean allowBlank;

    /** A column whose text may not be blank. */
    public StringValidator(int maxStringLength)
    {
        this(maxStringLength, false);
    }

    public StringValidator(int maxStringLength, boolean allowBlank)
    {
        this.maxStringLength = maxStringLength;
        this.allowBlank = allowBlank;
    }

    public int getMaxStringLength()
    {
        return maxStringLength;
    }

    public boolean allowBlank()
    {
        return allowBlank;
    }
}
