package unnamed;

import portal.publishers.PublishedTable;
import portal.publishers.Row;

// Boxes the first value of a row's instance
final class RowValueExtractor implements ValueFactory {

	public final Object create(final Row row) {
		final IntValue value = (IntValue) row.get(PublishedTable.INSTANCE_COLUMN);
		return CheckBoxSlotSelectorWidget.boxInteger(value.valueAt(0));
	}

}
