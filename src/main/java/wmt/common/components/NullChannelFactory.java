/*
 * Component factory used as ListWrapper.DEFAULT_FACTORY; it ignores the table, row and context
 * list and returns null.
 */
package wmt.common.components;

import portal.publishers.ColumnTable;
import syviza.definition.ObjectDef;

final class NullChannelFactory implements ComponentFactory {
	public final RowComponent createComponent(ColumnTable table,
		int row, ObjectDef [] contextList)
	{
		// never creates a component.
		return null;
	}
}
