/*
 * Checks one route-table row and returns a list of error messages, which is empty when the row
 * passes every check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Cell;
import portal.publishers.CellValidator;
import syviza.definition.SystemTables;

final class RouteValidator implements CellValidator {

	RouteValidator(RouteTablePanel owner) {
		this.owner = owner;
	}


	@Override
	public boolean isValid(Cell value, Object payload) {
		return false;
	}

	/** The row's cells are the route table's columns (RouteTablePanel queries the ROUTE_* objects). */
	@Override
	public Object validate(Cell cell) {
		// Every check runs even after an earlier one fails, so the list holds one message per
		// failing column.
		final List value = new ArrayList();
		// The casts assume each cell holds its column's type, and a null cell throws as soon as a
		// method is called on it.
		final IpAddress destination = (IpAddress) cell.get(SystemTables.ROUTE_ADDRESS);
		if (!destination.isPrivate()) {
			value.add("Invalid Destination IP Address!");
		}
		final Decimal interfaceIndex = (Decimal) cell.get(SystemTables.ROUTE_INTERFACE);

		// The column holds a numeric index, which is turned into an interface id and must be one
		// of the owner's items.
		if (!owner.items.contains(NetworkInterfaceId.forIndex(interfaceIndex.intValue()))) {
			value.add("Invalid Interface!");
		}

		final IpAddress mask = (IpAddress) cell.get(SystemTables.ROUTE_NETMASK);
		if (!mask.isInSubnet(destination)) {
			value.add("Invalid Subnet Mask!");
		}

		final IpAddress nextHop = (IpAddress) cell.get(SystemTables.ROUTE_GATEWAY);
		if (!nextHop.isUsableHost(destination, mask, IpAddress.fromString("0.0.0.0"))) {
			value.add("Invalid Next Hop IP Address!");
		}

		return value;
	}


	private RouteTablePanel owner;

}
