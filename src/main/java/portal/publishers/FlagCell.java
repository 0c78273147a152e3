package portal.publishers;

/**
 * A column known by its identity, with a fixed flag telling whether its values are written back.
 */
public final class FlagCell implements Attribute
{
    private final boolean writable;

    public FlagCell(boolean writable)
    {
        this.writable = writable;
    }

    public final boolean isWritable()
    {
        return writable;
    }
}
