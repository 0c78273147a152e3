/*
 * Accepts only the Ethernet TDM and wayside circuit types, rejecting all others.
 */
package wmt.common.framework;

final class FirstAndThirdStateFilter extends FilterMatcher
{
	@Override
	public final boolean matches( final CircuitType circuitType )
	{
		return circuitType == CircuitType.ETHERNET_TDM || circuitType == CircuitType.WAYSIDE;
	}
}
