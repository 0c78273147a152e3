/*
 * Renders a ByteKey as MAC address text from its bytes; inverse always returns null, so conversion
 * runs one way.
 */
package unnamed;

import portal.publishers.Converter;

public final class TransformFunction implements Converter {
 
  public final Object convert(Object value) {
    ByteKey key = (ByteKey)value;
    return new MacAddress(key.getBytes()).formatMac();
  }

  public final Object inverse(Object value) {
    return null;
  }
}
