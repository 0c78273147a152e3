/*
 * Accepts no values, and names a cell "eth" plus its Decimal index, so index 2 gives "eth2".
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.CellValueSource;

final class InterfaceNameProvider implements CellValueSource {
	public boolean accepts(Cell cell, Object value) {
		return false;
	}

	public Object getInterfaceName(Cell cell) {
		Decimal portIndex = (Decimal) cell.getIndex().getValue();
		return "eth" + String.valueOf(portIndex.intValue());
	}
}
