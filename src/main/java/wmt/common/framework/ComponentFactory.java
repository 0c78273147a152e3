/*
 * Makes circuit-type values from a name and index, each with an empty array of configured circuit
 * types.
 */
package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class ComponentFactory extends IndexedValueFactory
{
	public final EncodedEnumeration createValue( final String s, final int n )
	{
		return new CircuitType( s, n, new portal.config.circuits.CircuitType[ 0 ] );
	}
}
