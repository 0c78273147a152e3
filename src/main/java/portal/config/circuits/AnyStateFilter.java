package portal.config.circuits;

import unnamed.Applicability;

import wmt.common.framework.CircuitType;

/**
 * This returns true for connectables whose circuit type is one of the given types.
 */
public final class AnyStateFilter implements Applicability
{
	private final CircuitType[] types;

	public AnyStateFilter(final CircuitType... types)
	{
		this.types = types;
	}

	public boolean applies(final Object itemObject)
	{
		final CircuitConnectable item = (CircuitConnectable)itemObject;
		// Types are compared by identity; with no types given, nothing ever applies.
		for (final CircuitType type : types)
			if (type == item.getCircuitType())
				return true;
		return false;
	}
}
