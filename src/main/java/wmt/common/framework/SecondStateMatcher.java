/*
 * Accepts only the AUX circuit type and rejects all others.
 */
package wmt.common.framework;

final class SecondStateMatcher extends FilterMatcher
{
	@Override
	public final boolean matches( final CircuitType circuitType )
	{
		return circuitType == CircuitType.AUX;
	}
}
