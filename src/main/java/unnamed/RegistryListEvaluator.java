/*
 * Re-reads the source publisher's List value on every evaluation and returns PublisherUtil.mapList
 * of it with the stored EnumRegistry. The array argument is not used.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RegistryListEvaluator implements ExpressionFunction
{
	private Publisher source;
	private EnumRegistry filter;

	RegistryListEvaluator(final Publisher publisher, final EnumRegistry enumRegistry)
	{
		this.source = publisher;
		this.filter = enumRegistry;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List list = (List) this.source.getValue();
		return PublisherUtil.mapList(list, this.filter);
	}
}
