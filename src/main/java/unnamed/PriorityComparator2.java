package unnamed;

import java.util.Comparator;

final class PriorityComparator2 implements Comparator {
	PriorityComparator2(SlotRouter router) {
	}

	public final int compare(Object lhs, Object rhs) {
		final PortalChannel lhsChannel = (PortalChannel)lhs;
		final PortalChannel rhsChannel = (PortalChannel)rhs;
		// Orders channels by ascending context priority, so lower priority values come first; the
		// subtraction assumes the difference never overflows an int.
		return lhsChannel.getContext().getPriority() - rhsChannel.getContext().getPriority();
	}
}
