/*
 * A row condition that holds only for rows whose slot is a port and whose port type is not
 * NotAvailable.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

import unnamed.Slot;

import syviza.definition.EthernetCePortType;

final class QueueApplicability implements RowCondition {
    @Override
    public final boolean applies(final Cell model) {
        return ((Slot)model.getValue(EthernetPortConfigs.PORT_KEY)).isPort() && model.getValue(EthernetPortConfigs.TYPE_KEY) != EthernetCePortType.NotAvailable;
    }
}
