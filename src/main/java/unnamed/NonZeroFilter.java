package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowCondition;
import syviza.definition.ConstructorDefinitions;

final class NonZeroFilter implements ValueChangeListener2, RowCondition
{
	final RadioModulationHub outer;

	/**
	 * Keeps only cells whose counter is non-zero. The counter must be an Decimal, or the cast
	 * throws.
	 */
	public final boolean applies(Cell cb)
	{
		if (((Decimal)cb.get(ConstructorDefinitions.counter)).intValue() != 0)
    		return true;
		else
    		return false;
	}

	/**
	 * Equality and hashing are both reflective, so they stay consistent with each other.
	 */
	public final boolean equals(Object obj)
	{
		return ReflectionHelper.equalsDeep(this, obj);
	}

	public final int hashCode()
	{
		return ReflectionHelper.hashCode(this);
	}

	public NonZeroFilter(RadioModulationHub hub2)
	{
		outer = hub2;
	}
}
