/*
 * Columns of a CE port configuration row: the port key and CE port MIB and type columns, plus max
 * capacity, its enable flag, port enable, and flow control.
 */
package portal.config.ethernet.qos;

import portal.publishers.Column;

import syviza.definition.Tables$CePortConfigMib;
import syviza.definition.Tables$CePortType;

public interface GeV3PortAndChannelTable$CePortConfigTable extends GeV3PortAndChannelTable$PortKeyTable, Tables$CePortConfigMib, Tables$CePortType
{
	Column maxCapacity();

	Column hasMaxCapacity();

	Column enabled();

	Column enableFlowControl();
}
