/*
 * Accepts a cell only when its port slot is a channel or port and its type column holds anything
 * other than NotAvailable.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.CellFilter;

import unnamed.Slot;

import syviza.definition.EthernetCePortType;

final class ActiveCircuitFilter implements CellFilter {
   public final boolean applies(Cell cell) {
      return ((Slot)cell.get(EthernetPortConfigs.PORT_KEY)).isChannelOrPort() && cell.get(EthernetPortConfigs.TYPE_KEY) != EthernetCePortType.NotAvailable;
   }
}
