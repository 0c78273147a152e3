package unnamed;

import syviza.definition.CapacityType;

/**
 * The capacity entry of one row of the capacity table: the row's (primary, maximum) capacity.
 */
final class MaxCapacityKey
{
    /** The row's capacity. */
    final CapacityType _maxCapacity;

    MaxCapacityKey(portal.publishers.TableCell row)
    {
        _maxCapacity = (CapacityType) row.get(PublisherRegistry.primaryPublisher);
    }
}
