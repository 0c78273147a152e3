package unnamed;

/**
 * Bytes read as a whole, from which {@link Segment}s are cut.
 */
public final class RawBuffer
{
    final byte[] bytes;

    public RawBuffer(byte[] bytes)
    {
        this.bytes = bytes;
    }
}
