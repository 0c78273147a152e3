/*
 * Filter matcher that accepts every circuit type, so nothing is excluded.
 */
package wmt.common.framework;

final class AcceptAllFilter extends FilterMatcher
{
	@Override
	public final boolean matches( final CircuitType o )
	{
		return true;
	}
}
