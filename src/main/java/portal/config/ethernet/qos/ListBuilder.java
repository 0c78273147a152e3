/*
 * Collects the renderer column of every table row, in row order, into a LimitedSetRule built with
 * 8 as its second argument. The operand publishers are ignored, and the table is read again on
 * every evaluation, so an empty table gives a rule over an empty list.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ListBuilder implements ExpressionFunction
{
	private ColumnTable table;

	ListBuilder(final ColumnTable table)
	{
		super();
		this.table = table;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List<Object> list = new ArrayList<Object>();
		int n = 0;
		while (n < this.table.getRowCount())
		{
			list.add(this.table.getValue(n++, PortTableBuilder.renderer));
		}
		return new LimitedSetRule(list, 8, PortTableBuilder.renderer);
	}
}
