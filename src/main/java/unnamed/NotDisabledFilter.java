/*
 * Row condition that keeps only table rows whose protocol maps to a non-legacy ProtocolKind.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowCondition;
import syviza.definition.AttributeDefinitions;
import syviza.definition.ModulationType;

final class NotDisabledFilter implements RowCondition {

  /**
   * The parent builder is accepted but not kept.
   */
  NotDisabledFilter(DetailPanelBuilder parent) {
  }

  public final boolean applies(Cell cell) {
    // Reads the PROTOCOL cell of the row and classifies it through ProtocolKind; the row passes
    // when that kind is not legacy.
    ModulationType proto = (ModulationType) cell.getValue(AttributeDefinitions.PROTOCOL);
    ProtocolKind kind = ProtocolKind.fromProtocol(proto);
    return !kind.isLegacy();
  }

}
