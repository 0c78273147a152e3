/*
 * Row condition that accepts only rows whose source Slot is a port and whose key LinkType is
 * available.
 */
package unnamed;

final class StateAvailabilityFilter implements portal.publishers.RowCondition {

	StateAvailabilityFilter(ToolbarPanel panel) {
	}

	public final boolean applies(portal.publishers.Cell r) {

		Slot slotId = (Slot) r
													 .get(ReportFactory.sourceColumn);
		LinkType state = (LinkType) r
														   .get(ReportFactory.keyColumn);
		return (slotId.isPort() && state.isAvailable());
	}
}
