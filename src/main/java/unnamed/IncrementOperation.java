/*
 * Derives a TimeInterval from a capacity setting and a bit rate. When GridDefinitionAccessor
 * reports the capacity as enabled, its value at index 1 is used; otherwise the bit rate's
 * bitsFor(1) is used. inverse does nothing, so values written back are ignored. toBoolean is a
 * static helper that maps a primitive boolean to the shared Boolean constants.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import syviza.definition.CapacityType;

public class IncrementOperation implements TwoWayOperation {

	private Publisher operand;
	private Publisher checkedOperand;

	public IncrementOperation(Publisher operand2, Publisher checkedOperand2) {
		operand = operand2;
		checkedOperand = checkedOperand2;
	}

	/**
	 * Builds a new array on each call, with the bit rate first and the capacity second.
	 */
	public final Operand[] getOperands() {
		return new Publisher[]{operand, checkedOperand};
	}

	public final Object operate() {
		CapacityType checkValue = (CapacityType)checkedOperand.getValue();
		if (GridDefinitionAccessor.isEnabled(checkValue)) {
			 return new TimeInterval(GridDefinitionAccessor.getValueAt(checkValue, 1));
		} else {
			return new TimeInterval(((BitRateType)operand.getValue()).bitsFor(1));
		}
	}

	public final void inverse(Object value) {
	}
	public static Boolean toBoolean(boolean value) {
		return value ? Boolean.TRUE : Boolean.FALSE;
	}

	private IncrementOperation() {
	}
}
