/*
 * Expression function that ignores its argument publishers. It returns a new list of the objects
 * EnumRegistry resolves from the integer codes in one column of the source table, kept in row
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

final class ValueCollector implements ExpressionFunction {
	
	private ColumnTable source;
	private EnumRegistry resolver;
	private ObjectDef definition;
	

	ValueCollector(ColumnTable originalTable, EnumRegistry type, ObjectDef classDef) {
		this.source = originalTable;
		this.resolver = type;
		this.definition = classDef;
	}

	public final Object evaluate(Publisher publishers[]) {
		return collectValues();
	}

	private List collectValues() {
		ArrayList idsList = new ArrayList();
		for(int i = 0; i < source.getRowCount(); i++) {
			try {
				// An unknown code is skipped, so the list can be shorter than the table. A cell
				// that is not a Decimal, or is null, throws out of evaluate.
				Object type = resolver.lookupByCode(((Decimal)source.getValue(i, definition)).intValue());
				idsList.add(type);
			} catch(UnknownMibEncodingException unknownmibencodingexception) { }
		}

		return idsList;
	}
}
