/*
 * Expression function that lowers a range's maximum depending on a value and a flag; the args
 * array is ignored and all three inputs come from the publishers given at construction.
 */
package unnamed;

import java.math.BigDecimal;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RangeLimitFunction implements ExpressionFunction
{
	private Publisher value;
	private Publisher range;
	private Publisher capEnabled;

	RangeLimitFunction(Publisher value, Publisher range, Publisher capEnabled)
	{
		this.value = value;
		this.range = range;
		this.capEnabled = capEnabled;
	}

	public final Object evaluate(Publisher[] args)
	{
RangeLimitFunction self = this;
		DecimalRange newRange;
		Decimal f = (Decimal)self.value.getValue();
		// Inside 5725 to 5850 the max becomes the smaller of the old max and 29, or 26 when the
		// flag is true; e.g. old max 30, flag false gives 29. Other values return the range as is.
		if (Decimal.inRange(f, new Decimal(5725.0), new Decimal(5850.0)))
		{
			DecimalRange oldRange = (DecimalRange)self.range.getValue();
			BigDecimal maxLimit = new BigDecimal("29.0");
			Boolean capOn = (Boolean)self.capEnabled.getValue();
			if (capOn.booleanValue())
			{
				maxLimit = new BigDecimal("26.0");
			}
			newRange = new DecimalRange(oldRange.getMin(), oldRange.getMax().min(maxLimit));
		}
		else
		{
			newRange = (DecimalRange)self.range.getValue();
		}
		return newRange;
	}

}
