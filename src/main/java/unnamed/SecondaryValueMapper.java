/*
 * One-way converter from a ModulationType to the secondary name of its ProtocolKind; inverse
 * always yields null.
 */
package unnamed;

import portal.publishers.Converter;
import syviza.definition.ModulationType;

final class SecondaryValueMapper implements Converter {

  SecondaryValueMapper(DetailPanelBuilder parent) {
  }

  public final Object inverse(Object val) {
    return null;
  }

  public final Object map(Object val) {
    ModulationType proto = (ModulationType) val;
    // Any other input type fails here with a ClassCastException.
    return ProtocolKind.fromProtocol(proto).getSecondaryName();
  }

}
