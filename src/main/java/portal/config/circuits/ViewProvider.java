/*
 * Each evaluation ignores its params and returns a new ConnectableInUseFilter built on this
 * provider; parent sits in a package-visible field.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ViewProvider implements ExpressionFunction
{
	final Publisher parent;

	ViewProvider(final Publisher parent)
	{
		this.parent = parent;
	}

	public Object evaluate(final Publisher[] params)
	{
		final ViewProvider top = this;
		return new ConnectableInUseFilter(top);
	}
}
