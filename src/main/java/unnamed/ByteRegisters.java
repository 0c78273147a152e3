/*
 * Holds a fixed long value plus two pairs of bytes, two low and two high, that callers set and
 * read by index; all four bytes start at zero.
 */
package unnamed;

public final class ByteRegisters {

    private long value;
    private byte[] lowBytes;
    private byte[] highBytes;

    public ByteRegisters(long value) {
        lowBytes = new byte[2];
        highBytes = new byte[2];
        this.value = value;
        for (int i = 0; i < lowBytes.length; i++)
            lowBytes[i] = 0;

        for (int j = 0; j < highBytes.length; j++)
            highBytes[j] = 0;

    }

    public final long getValue() {
        return value;
    }

    /**
     * Indexes outside 0..1 are ignored here, and the matching getter returns 0 for them, so a bad
     * index never throws.
     */
    public final void setLowByte(int idx, byte val) {
        if (idx >= 0 && idx < lowBytes.length)
            lowBytes[idx] = val;
    }

    public final byte getLowByte(int idx) {
        if (idx >= 0 && idx < lowBytes.length)
            return lowBytes[idx];
        return 0;
    }

    public final void setHighByte(int idx, byte val) {
        if (idx >= 0 && idx < highBytes.length)
            highBytes[idx] = val;
    }

    public final byte getHighByte(int idx) {
        if (idx >= 0 && idx < highBytes.length)
            return highBytes[idx];
        return 0;
    }

    /**
     * Plain long subtraction, so value 10 and val 3 give 7, and results past the long range wrap
     * around.
     */
    public final long differenceFrom(long val) {
        return value - val;
    }
}
