package unnamed;

import java.util.Comparator;

/**
 * Comparator used to order duplex links by their sides, preference and
 * capacity.
 */
public final class ComponentOrder implements Comparator {

    /**
     * Compares two duplex links.
     */
    public final int compare(Object o1, Object o2) {
        DuplexLink moduleFirst = (DuplexLink) o1;
        DuplexLink service = (DuplexLink) o2;

        // The first branch applies when at least one link does not agree on its sides.
        if (!moduleFirst.sidesAgree() || !service.sidesAgree()) {
            if (moduleFirst.sidesAgree()) {
                // A link that agrees sorts before one that does not only if its first side is
                // enabled.
                return moduleFirst.isFirstEnabled() ? -1 : 1;
            }

            if (service.sidesAgree()) {
                return service.isFirstEnabled() ? 1 : -1;
            }

            // Links with the preferred side enabled come first.
            if (moduleFirst.isPreferredEnabled() || service.isPreferredEnabled()) {
                if (!moduleFirst.isPreferredEnabled()) {
                    return 1;
                } else if (!service.isPreferredEnabled()) {
                    return -1;
                } else {
                    // Both preferred: the higher minimum capacity sorts first. Example: 10 vs 4
                    // gives -6.
                    return service.getMinCapacity() - moduleFirst.getMinCapacity();
                }
            }

            // Neither preferred: the lower minimum capacity sorts first. Integer subtraction can
            // overflow for extreme capacities.
            return moduleFirst.getMinCapacity() - service.getMinCapacity();
        }

        // Both links agree on their sides.
        if (moduleFirst.isFirstEnabled()) {
            // Both agree: enabled-first links come first, ties broken by load.
            return service.isFirstEnabled() ? moduleFirst.compareLoad(service) : -1;
        }

        // The load comparison is reversed, so ties between disabled links order in the opposite
        // direction.
        return service.isFirstEnabled() ? 1 : service.compareLoad(moduleFirst);
    }
}
