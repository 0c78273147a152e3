package unnamed;

import java.util.List;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.Row;
import syviza.definition.SystemTables;

/**
 * Builds the row of a new route: any address, a /24 netmask, the first interface of the panel and
 * no gateway.
 */
final class IfIndexActionHandler implements AlarmActionRowBuilder {

    private final RouteTablePanel owner;

    IfIndexActionHandler(RouteTablePanel owner) {
        this.owner = owner;
    }

    public final Row buildRow(List existingRows) {
        return new Row().set(SystemTables.ROUTE_ADDRESS, RouteTablePanel.anyAddress)
            .set(SystemTables.ROUTE_NETMASK, RouteTablePanel.netmask)
            .set(SystemTables.ROUTE_INTERFACE, new Decimal(RouteTablePanel.firstItem(owner).getIndex()))
            .set(SystemTables.ROUTE_GATEWAY, RouteTablePanel.emptyAddress);
    }
}
