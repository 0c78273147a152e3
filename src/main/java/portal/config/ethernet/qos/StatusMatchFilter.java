/*
 * Accepts a cell only when its port slot's ResourceKind is the same object as the kind given at
 * construction.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.CellFilter;

import unnamed.ResourceKind;
import unnamed.Slot;

final class StatusMatchFilter implements CellFilter {
   private ResourceKind expected;

   StatusMatchFilter(ResourceKind expected) {
      this.expected = expected;
   }

   public final boolean applies(Cell cell) {
      return ((Slot)cell.get(EthernetPortConfigs.PORT_KEY)).getKind() == this.expected;
   }
}
