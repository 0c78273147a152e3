/*
 * Accepts every value except Status.ERROR, compared by reference rather than by equals.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ValueFilter;

final class NotDefaultFilter implements ValueFilter
{
	NotDefaultFilter(PortPublishers owner)
	{
	}

	public boolean accept(Object value)
	{
		if (Status.ERROR != value)
			return true;
		return false;
	}
}
