/*
 * Links a Decimal-valued publisher to a Duration both ways: operate pairs the integer value with
 * whether it equals expected, and inverse writes the Duration's seconds back.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class IntEqualityOperation implements TwoWayOperation
{
	private Publisher operand;
	private int expected;

	IntEqualityOperation(Publisher op, int exp)
	{
		operand = op;
		expected = exp;
	}
	public final Operand[] getOperands()
	{
		return new Operand[]{operand};
	}
	public final void inverse(Object obj)
	{
		Duration d = (Duration)obj;
		IntEqualityOperation lCapture = this;

		operand.setValue(new Decimal(d.seconds));
	}
	public final Object operate()
	{
		IntEqualityOperation lCapture = this;
		// With expected 5 and a published value of 5, this yields Duration(5, true).
		return new Duration((((Decimal)(lCapture.operand.getValue())).intValue()), (((Decimal)(lCapture.operand.getValue())).intValue() == lCapture.expected));
	}
}
