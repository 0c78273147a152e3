/*
 * Exposes the right publisher's ErrorRateType as its value. Writing back stores the setting on the
 * right publisher and, only for BER_10_6, first also sets the left publisher to BerMode.BER_10_6.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class PairedOperation implements TwoWayOperation {
	private Publisher left;
	private Publisher right;

	PairedOperation(ErrorRateConfigPanel parent, Publisher left, Publisher right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public void inverse(Object value) {
		ErrorRateType setting = (ErrorRateType) value;

		if (ErrorRateType.BER_10_6.equals(setting)) {
			left.setValue(BerMode.BER_10_6);
		}

		right.setValue(setting);
	}

	@Override
	public Object operate() {
		return ((ErrorRateType) right.getValue());
	}

	@Override
	public Operand[] getOperands() {
		return new Operand[] { left, right };
	}
}
