/*
 * Provides two static string helpers and, as an expression function, turns the byte key held by
 * the first publisher into a list of values looked up in the registry given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * This class decodes a zero-terminated byte string into a list of registry
 * values, and provides string helpers.
 *
 */
public class TextUtil implements ExpressionFunction
{
  public static String replaceAll(String target, CharSequence input1, CharSequence input2)
  {
    if (input1 == null)
        throw new NullPointerException("target should not be null");
    if (input2 == null) {
        throw new NullPointerException("replacement should not be null");
    }
    String s = target;

    int j = s.indexOf(input1.toString());
    if (j == -1)
        return target;

    String r = input2.toString();
    int length = input1.length();
    int i = 0;
    char[] buf;
    StringBuffer sb = new StringBuffer(target.length());
    buf = target.toCharArray();
    // Each pass copies the text between the previous match end and this match, then the
    // replacement, and searches on after the match; "a-b-c" with "-" to "+" gives "a+b+c".
    do {
        sb.append(buf, i, j - i);
        sb.append(r);
        j += length;
        i = j;
    } while ((j = s.indexOf(input1.toString(), j)) != -1);
    sb.append(buf, i, target.length() - i);
    return sb.toString();
  }

  public static boolean contains(String regionName, CharSequence value)
  {
    if (value == null)
        throw new NullPointerException();
    return (regionName.indexOf(value.toString()) != -1);
  }

  private EnumRegistry codec;
  private TextUtil()
  {

  }

  public TextUtil(EnumRegistry codec)
  {
    this.codec = codec;
  }

  public List evaluate(Publisher[] source)
  {
    ByteKey key = (ByteKey)source[0].get();
    ArrayList endPoints = new ArrayList();
    byte bytes[] = key.getBytes();
    // The index advances only after a successful lookup, so a zero byte, an unknown code or the
    // array end stops decoding and keeps the values found so far; bytes {2, 5, 0, 7} look up only
    // 2 and 5.
    for ( int rowNumber = 0, length = bytes.length; rowNumber < length; ) {
      byte rowB = bytes[rowNumber];

      // A zero byte ends the list.
      if ( rowB == 0 ) {
        break;
      }

      try {
        Object endPoint = codec.lookupByCode(rowB);
        endPoints.add(endPoint);
      } catch ( UnknownMibEncodingException e ) {
        break;
      }

      rowNumber++;
    }

    return endPoints;
  }
}
