package unnamed;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import syviza.definition.Attributes;
import syviza.definition.ProtocolAttributes;

/**
 * The port report shown beside the radio record: the scope's Ethernet port configuration rows
 * merged with the primary and secondary flags, as EthernetQosPanel.configure merges them.
 */
final class ReportFactory {
    /** The port slot of a row. */
    static final Attribute sourceColumn = EthernetPortConfigs.PORT_KEY.getColumn();
    /** The link type of a row (a LinkType). */
    static final Attribute keyColumn = Attributes.LINK_TYPE;
    /** Whether the port is enabled. */
    static final Attribute flagColumn = EthernetPortConfigs.configTable.enabled();
    /** Whether the port's capacity is capped; such rows are highlighted. */
    static final Attribute groupColumn = EthernetPortConfigs.configTable.hasMaxCapacity();
    static final Attribute columnName = ProtocolAttributes.PRIMARY_FLAG;
    static final Attribute valueColumn = ProtocolAttributes.SECONDARY_FLAG;

    private ReportFactory() {
    }

    static ColumnTable buildReport(Scope scope) {
        return MergedSeries.unionAll(EthernetPortConfigs.loadPortConfigs(scope),
                scope.getParameters(ProtocolAttributes.PRIMARY_FLAG, ProtocolAttributes.SECONDARY_FLAG));
    }
}
