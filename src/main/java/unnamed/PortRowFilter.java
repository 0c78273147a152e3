/*
 * Keeps only rows whose instance column, read as a Slot, is a port; a value that is not an
 * IntValue throws ClassCastException.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.PublishedTable;
import portal.publishers.RowCondition;

final class PortRowFilter implements RowCondition {
	public boolean applies(Cell cell) {
		IntValue value = (IntValue) cell.getAttributeValue(PublishedTable.INSTANCE_COLUMN);
		Slot slot = Slot.fromOptions(value);
		return slot.isPort();
	}
}
