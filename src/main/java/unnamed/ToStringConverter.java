/*
 * Codec that parses by returning the given string and ignoring the original value, and formats
 * with toString, mapping null to null.
 */
package unnamed;

public final class ToStringConverter implements ValueCodec {
  public Object parseValue(Object original, String stringValue) {
      return stringValue;
  }

  public String format(Object v) {
    if (v==null)
      return null;
    else
      return v.toString();
  }
}
