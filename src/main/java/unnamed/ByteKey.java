package unnamed;

import java.util.Arrays;

/**
 * Key made of a byte array; the array is stored without a copy, so changing it later changes
 * equality and hash.
 */
public final class ByteKey
  implements Comparable
{
  private byte[] bytes;
  
  public ByteKey(byte[] paramArrayOfByte)
  {
    this.bytes = paramArrayOfByte;
  }
  
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof ByteKey)) {
      return Arrays.equals(this.bytes, ((ByteKey)paramObject).bytes);
    }
    return false;
  }
  
  public final int hashCode()
  {
    return ArrayUtils.hashBytes(this.bytes);
  }
  
  public final byte[] getBytes()
  {
    return this.bytes;
  }
  
  public final String toString()
  {
    return StringUtils.toHex(this.bytes);
  }
  
  /**
   * Unsigned lexicographic order; on a shared prefix the shorter key comes first, e.g. {1} sorts
   * before {1,0}.
   */
  public final int compareTo(Object paramObject)
  {
    ByteKey localByteKey = (ByteKey)paramObject;
    for (int i = 0; (i < this.bytes.length) && (i < localByteKey.bytes.length); i++)
    {
      int j;
      if ((j = (this.bytes[i] & 0xFF) - (localByteKey.bytes[i] & 0xFF)) != 0) {
        return j;
      }
    }
    return this.bytes.length - localByteKey.bytes.length;
  }
}
