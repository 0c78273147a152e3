package unnamed;

/**
 * The key under which a binary entry is stored in a {@link BinaryStore} or a payload table.
 * Keys are compared by identity; each constant names one entry.
 */
public final class Key
{
    /** The stored payload. */
    public static final Key PAYLOAD = new Key("PAYLOAD");
    /** The stored time stamp. */
    public static final Key timestamp = new Key("timestamp");

    private final String name;

    private Key(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }
}
