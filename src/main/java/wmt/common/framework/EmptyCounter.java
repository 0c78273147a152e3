package wmt.common.framework;

/**
 * Stands in wherever a Sized is needed but the count is always zero.
 */
final class EmptyCounter implements Sized
{
	@Override
	public final int getValue() {
		return 0;
	}

	/** Belongs to no component, so it has no location. */
	@Override
	public final NamedItem getLocation() {
		return null;
	}
}
