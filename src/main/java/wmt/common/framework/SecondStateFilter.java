/*
 * Filter matcher that accepts only the AUX circuit type.
 */
package wmt.common.framework;

final class SecondStateFilter extends FilterMatcher
{
	@Override
	public final boolean matches( final CircuitType circuitType )
	{
		return circuitType == CircuitType.AUX;
	}
}
