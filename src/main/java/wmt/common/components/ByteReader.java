/*
 * Reads big-endian signed integers from a byte array at a given offset by copying the bytes out
 * and converting them through BigInteger.
 */
package wmt.common.components;

import java.math.BigInteger;

public final class ByteReader
{
    private byte[] data;

    public ByteReader(byte[] data)
    {
        this.data = data;
    }

    public long readLong(int offset)
    {
        // big endian
        return new BigInteger(slice(offset, 8)).longValue();
    }

    public int readInt(int offset)
    {
        return new BigInteger(slice(offset, 4)).intValue();
    }

    /**
     * Throws IndexOutOfBoundsException when offset plus length runs past the array.
     */
    private byte[] slice(int offset, int length)
    {
        final byte[] array = new byte[length];
        System.arraycopy(data, offset, array, 0, length);
        return array;
    }
}
