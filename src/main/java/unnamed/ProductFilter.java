/*
 * Row condition that accepts a row exactly when DetailPanelBuilder.isPrivileged holds for the
 * row's ACCESS_LEVEL value; the hub argument is not kept.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowCondition;
import syviza.definition.AccessLevel;
import syviza.definition.ObjectDefs;

final class ProductFilter implements RowCondition {

	ProductFilter(RadioModulationHub hub) {
		this(hub, (byte) 0);
	}

	public final boolean applies(Cell rowSource) {
		return DetailPanelBuilder.isPrivileged((AccessLevel)rowSource.get(ObjectDefs.ACCESS_LEVEL));
	}

	private ProductFilter(RadioModulationHub hub, byte flag) {
	}
}
