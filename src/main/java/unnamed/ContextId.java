/*
 * Value type for slot numbers 1 to 10. It holds a display name from a resolved label and a key
 * from a resolved prefix plus the number. parse reads a key back into an instance. Ordering uses
 * the number alone, while equality and hashing use the key and display name.
 */
package unnamed;

/**
 * Identifies a numbered context slot (1 to 10).
 */
public final class ContextId
    implements Comparable
{
    private String displayName;
    private String key;
    private int number;
    private static final String prefix;

    static
    {
        prefix = AttributeKeys.slotPrefix.resolve(false, new String[0]);
    }

    public ContextId(int number)
    {
        // Out-of-range numbers such as 0 or 11 are rejected here, including those reached through
        // parse.
        if (number < 1 || number > 10)
        {
            throw new IllegalArgumentException();
        }
        this.number = number;
        displayName = new StringBuffer()
            .append(AttributeKeys.slotLabel.resolve(false, new String[0]))
            .append(" ").append(number).toString();
        // The key is the resolved prefix followed directly by the number, with no separator.
        key = new StringBuffer().append(prefix).append(number).toString();
    }

    public static ContextId parse(String contextId)
    {
        // Matching ignores case; a null argument throws NullPointerException here.
        contextId = contextId.toLowerCase();
        if (!contextId.startsWith("slot"))
        {
            throw new IllegalArgumentException(new StringBuffer()
                .append("Context ID is not valid: ")
                .append(contextId).toString());
        }
        try
        {
            // The number is read after the first prefix.length() characters. With a four-character
            // prefix, "Slot10" becomes "slot10" and yields 10. "slot11" parses, but the
            // constructor's IllegalArgumentException propagates as is.
            String number = contextId.substring(prefix.length());
            return new ContextId(Integer.parseInt(number));
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(new StringBuffer()
                .append("Context ID is not valid: ")
                .append(contextId).toString());
        }
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ContextId))
        {
            return false;
        }

        final ContextId other = (ContextId) o;

        // Equality compares key and displayName but not number; the constructor derives both
        // strings from the number.
        if (key != null ? !key.equals(other.key) : other.key != null)
        {
            return false;
        }
        if (displayName != null ? !displayName.equals(other.displayName) : other.displayName != null)
        {
            return false;
        }

        return true;
    }

    public final int hashCode()
    {
        int result = displayName != null ? displayName.hashCode() : 0;
        // 29 combines the two string hashes, matching the fields compared in equals.
        result = 29 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

    public final String getKey()
    {
        return key;
    }

    public final String toString()
    {
        return displayName;
    }

    public final int compareTo(Object other)
    {
        // Passing anything but a ContextId throws ClassCastException.
        return new Integer(number).compareTo(new Integer(((ContextId) other).number));
    }
}
