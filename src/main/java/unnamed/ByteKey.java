/*
 * Wraps a byte array so it can act as a map key and be sorted. Equality follows the array
 * contents, the string form is hex, and ordering is unsigned lexicographic. The array is stored
 * and returned as given, so changing it later also changes equality, hash and order.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey
  implements Comparable
{
  private byte[] bytes;
  
  public ByteKey(byte[] bytes)
  {
    this.bytes = bytes;
  }
  
  public final boolean equals(Object other)
  {
    if ((other instanceof ByteKey)) {
      return Arrays.equals(this.bytes, ((ByteKey)other).bytes);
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
  
  public final int compareTo(Object other)
  {
    ByteKey otherKey = (ByteKey)other;
    for (int i = 0; (i < this.bytes.length) && (i < otherKey.bytes.length); i++)
    {
      int difference;
      // Masking with 0xFF compares bytes as unsigned. For example, 0x80 minus 0x7F gives 1, so
      // 0x80 sorts after 0x7F rather than before it.
      if ((difference = (this.bytes[i] & 0xFF) - (otherKey.bytes[i] & 0xFF)) != 0) {
        return difference;
      }
    }
    // When one array is a prefix of the other, the shorter sorts first. For example, {1,2} against
    // {1,2,3} gives -1.
    return this.bytes.length - otherKey.bytes.length;
  }
}
