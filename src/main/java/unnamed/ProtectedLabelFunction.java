/*
 * Returns the label publisher's text for protected configurations. It returns an empty string when
 * the protection type is NON_PROTECTED or DUAL_ODU_PROTECTION.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;

final class ProtectedLabelFunction implements ExpressionFunction {
	private Publisher protection;
	private Publisher label;

	ProtectedLabelFunction(CircuitCellHeader selectionpanel, Publisher protectionSource, Publisher labelSource) {
		protection = protectionSource;
		label = labelSource;
	}

	public final Object evaluate(Publisher protect[]) {
		ProtectionType value = (ProtectionType)protection.getValue();
		if (value == ProtectionType.NON_PROTECTED || value == ProtectionType.DUAL_ODU_PROTECTION) {
			return "";
		} else {
			return (String)label.getValue();
		}
	}
}
