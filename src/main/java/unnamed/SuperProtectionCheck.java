/*
 * Shows the panel's selectors only when the expression has a value and that ProtectionType is not
 * super protection; without a value they are hidden.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;

final class SuperProtectionCheck implements Notifiable {
	private Publisher expression;
	private ErrorRateConfigPanel owner;

	SuperProtectionCheck(ErrorRateConfigPanel owner, Publisher expression) {
		this.owner = owner;
		this.expression = expression;
	}

	@Override
	public void run() {
		boolean valid = this.expression.hasValue()
				&& !((ProtectionType) this.expression.getValue()).isSuperProtection();
		ErrorRateConfigPanel.setSelectorsVisible(owner, valid);
	}
}
