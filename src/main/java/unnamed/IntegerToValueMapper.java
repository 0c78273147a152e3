/*
 * One-way converter that turns an EthernetSpeed into a Decimal of its speed; inverse always yields
 * null.
 */
package unnamed;

import portal.publishers.Converter;

final class IntegerToValueMapper
    implements Converter {

  IntegerToValueMapper() {
  }

  public final Object inverse(Object val) {
    return null;
  }

  public final Object map(Object value) {
    // Any other input type fails here with a ClassCastException.
    EthernetSpeed val = (EthernetSpeed) value;
    return new Decimal(val.getSpeed());
  }

}
