/*
 * Immutable holder of two attributes, a primary and a secondary, exposed as public final fields.
 */
package portal.config.circuits;

import portal.publishers.Attribute;

public final class ContextPair
{
	public final Attribute primary;
	public final Attribute secondary;

	public ContextPair(Attribute primary, Attribute secondary)
	{
		this.primary = primary;
		this.secondary = secondary;
	}
}
