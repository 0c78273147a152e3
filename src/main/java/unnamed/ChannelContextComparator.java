package unnamed;

import java.util.Comparator;

final class ChannelContextComparator implements Comparator {
	ChannelContextComparator(SlotRouter router) {
	}

	public final int compare(Object lhs, Object rhs) {
		final PortalChannel lhsChannel = (PortalChannel)lhs;
		final PortalChannel rhsChannel = (PortalChannel)rhs;
		// Orders channels by their slots, position first, so lower positions come first.
		return lhsChannel.getContext().compareTo(rhsChannel.getContext());
	}
}
