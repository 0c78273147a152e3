/*
 * Collection listener that changes nothing; with assertions enabled it checks that a change comes
 * from the owner's own components collection or that none is set yet.
 */
package unnamed;

import wmt.common.framework.ItemCollection;
import wmt.common.framework.ItemCollectionListener;

final class PhysicalComponentsChecker implements ItemCollectionListener {
	private OutdoorUnitService owner;

	PhysicalComponentsChecker(OutdoorUnitService owner) {
		this.owner = owner;
	}

	public final void statusChanged(ItemCollection source) {
		assert null == owner.physicalComponents
				|| owner.physicalComponents == source;
	}
}
