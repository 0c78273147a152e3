/*
 * Wraps an AuxCapacityTable and a ColumnTable as an ExpressionFunction whose getValue ignores its
 * sources and calls AuxCapacityTable.access$700 each time.
 */
package unnamed;

final class DeferredValueAdapter implements portal.publishers.ExpressionFunction {
	DeferredValueAdapter(AuxCapacityTable t, portal.publishers.ColumnTable en) {
		table = t;
		entries = en;
	}

	public final Object getValue(portal.publishers.PublisherSource[] sources) {
		return AuxCapacityTable.access$700(table, entries);
	}

	private AuxCapacityTable table;
	private portal.publishers.ColumnTable entries;
}
