/*
 * A named byte segment; slice copies a run of a RawBuffer's bytes into a new segment with this
 * segment's name.
 */
package unnamed;

public final class Segment {
    public final String name;
    private byte[] data;
    Segment parent;

    protected Segment(final String name) {
        this.name = name;
    }

    protected final Segment slice(final RawBuffer buffer, final int position, final int limit) {
        final Segment child = new Segment(this.name);
        // limit is a length, not an end index: position 4 with limit 3 copies bytes 4 to 6. The
        // new segment's parent is left unset.
        child.data = new byte[limit];
        System.arraycopy(buffer.bytes, position, child.data, 0, limit);
        return child;
    }
}
