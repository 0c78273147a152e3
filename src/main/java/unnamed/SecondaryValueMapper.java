package unnamed;

import portal.publishers.Converter;
import syviza.definition.Protocol;

/**
 * Maps a Protocol to its kind's secondary name; inverse always returns null.
 */
final class SecondaryValueMapper implements Converter {

  SecondaryValueMapper(DetailPanelBuilder parent) {
  }

  public final Object inverse(Object val) {
    return null;
  }

  public final Object map(Object val) {
    Protocol proto = (Protocol) val;
    return ProtocolKind.fromProtocol(proto).getSecondaryName();
  }

}
