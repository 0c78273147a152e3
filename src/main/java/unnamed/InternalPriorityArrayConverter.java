/*
 * Packs an EthernetInternalPriority array into one Decimal, two bits per entry, with entry i at
 * bits 2i and 2i+1. Unpacking always yields eight entries by code lookup.
 */
package unnamed;

public final class InternalPriorityArrayConverter implements portal.publishers.Converter {

  public Object inverse(Object o) {
    int source;
    source = 0;
    for (int i = 0; i < ((syviza.definition.EthernetInternalPriority[]) o).length; i++) {
      // Encodings 1 and 2 give 1 | 2<<2 = 9; decoding 9 yields codes 1 and 2, then six zeros.
      source |= ((syviza.definition.EthernetInternalPriority[]) o)[i].getEncoding() << (i << 1);
    }
    return new Decimal(source);
  }

  public Object decode(Object value) throws UnknownMibEncodingException {
    int source = ((Decimal) value).intValue();
    syviza.definition.EthernetInternalPriority[] priorities = new syviza.definition.EthernetInternalPriority[8];
    for (int i = 0; i < priorities.length; i++) {
      priorities[i] = (syviza.definition.EthernetInternalPriority) syviza.definition.EthernetInternalPriority.internalPriorityMode.lookupByCode((source >> (i << 1)) & 3);
    }
    return priorities;
  }

}
