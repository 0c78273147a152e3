package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Cell;
import portal.publishers.CellValidator;
import syviza.definition.AttributeIds;

/**
 * Collects messages for each invalid route field; an empty list means the route passed every
 * check.
 */
final class RouteValidator implements CellValidator {

	RouteValidator(AlarmsPanel owner) {
		this.owner = owner;
	}


	@Override
	public boolean isValid(Cell value, Object payload) {
		// Always false, so callers must rely on validate for the result.
		return false;
	}

	@Override
	public Object validate(Cell cell) {
		final List value = new ArrayList();
		final IpAddress destination = (IpAddress) cell.get(AttributeIds.DESTINATION_ADDRESS);
		if (!destination.isPrivate()) {
			value.add("Invalid Destination IP Address!");
		}
		final Decimal interfaceIndex = (Decimal) cell.get(AttributeIds.INTERFACE_INDEX);

		// The interface index must map to a link type in the owner's item list.
		if (!owner.items.contains(LinkType2.forIndex(interfaceIndex.intValue()))) {
			value.add("Invalid Interface!");
		}

		final IpAddress mask = (IpAddress) cell.get(AttributeIds.SUBNET_MASK);
		if (!mask.isInSubnet(destination)) {
			value.add("Invalid Subnet Mask!");
		}

		final IpAddress nextHop = (IpAddress) cell.get(AttributeIds.NEXT_HOP);
		if (!nextHop.isUsableHost(destination, mask, IpAddress.fromString("0.0.0.0"))) {
			value.add("Invalid Next Hop IP Address!");
		}

		return value;
	}


	private AlarmsPanel owner;

}
