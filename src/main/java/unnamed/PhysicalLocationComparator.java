/*
 * Orders ProtectableComponent objects by the natural order of their primary physical locations;
 * other argument types cause a ClassCastException.
 */
package unnamed;

import java.util.Comparator;

import wmt.common.framework.ProtectableComponent;

final class PhysicalLocationComparator implements Comparator {
	PhysicalLocationComparator(ProtectionSetBuilder builder) {}

	public final int compare(Object o1, Object o2) {
		ProtectableComponent c1 = (ProtectableComponent) o1;
		ProtectableComponent c2 = (ProtectableComponent) o2;
		return c1.getPrimaryPhysicalLocation().compareTo(c2.getPrimaryPhysicalLocation());
	}
}
