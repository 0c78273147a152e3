package unnamed;

import syviza.definition.BundleAttributes;
import syviza.definition.ObjectKeys;

/**
 * The rate attributes of a scope: its bit rate, as a publisher and as a table, and its capacity
 * (how many of that rate it carries).
 */
final class RateAttributes
{
	private final Scope source;

	RateAttributes(final Scope source)
	{
		this.source = source;
	}

	/** The bit rate ({@link wmt.common.framework.BitRateType}). */
	final portal.publishers.Publisher getRatePublisher()
	{
		return source.getPublisher(BundleAttributes.BIT_RATE);
	}

	/** The capacity ({@link syviza.definition.CapacityType}). */
	final portal.publishers.Publisher getCountPublisher()
	{
		return source.getPublisher(ObjectKeys.capacity);
	}

	/** The table holding the bit rate in its first row. */
	final portal.publishers.ColumnTable getRateTable()
	{
		return source.getParameters(BundleAttributes.BIT_RATE);
	}
}
