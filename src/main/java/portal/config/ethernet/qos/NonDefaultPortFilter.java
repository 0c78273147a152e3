/*
 * Keeps only rows whose DEFAULT_OPTION slot is not unpaired.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

import unnamed.Slot;

final class NonDefaultPortFilter implements RowCondition {
	public final boolean applies(Cell cell) {
		return !((Slot) cell.get(PortGroupColumn.DEFAULT_OPTION)).isUnpaired();
	}
}
