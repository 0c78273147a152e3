package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowFilter2;
import syviza.definition.AttributeDefinitions;
import syviza.definition.ModulationType;

/**
 * Accepts only rows whose protocol kind is not legacy.
 */
final class NotDisabledFilter implements RowFilter2 {

  NotDisabledFilter(DetailPanelBuilder parent) {
  }

  public final boolean applies(Cell cell) {
    ModulationType proto = (ModulationType) cell.getValue(AttributeDefinitions.PROTOCOL);
    ProtocolKind kind = ProtocolKind.fromProtocol(proto);
    return !kind.isLegacy();
  }

}
