/*
 * Reads an integer reference year from a Decimal input and a stamp from a Stamped input, and
 * returns CheckItemLabelWidget.scaleMicros of the two as a Decimal; create wires this function to
 * two publishers in that order.
 */
package portal.ui.widgets;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.CheckItemLabelWidget;
import unnamed.Stamped;

public final class OffsetValue
	implements ExpressionFunction
{
	public final Object compute(Publisher[] values)
	{
		int referenceYear = ((Decimal)values[0].getValue()).intValue();
		long timeEpoch = ((Stamped)values[1].getValue()).getStamp();
		return new Decimal(CheckItemLabelWidget.scaleMicros(timeEpoch, referenceYear));
	}

	public static Publisher create(Publisher switchValue, Publisher timeValue)
	{
		return new OperationExpression(switchValue, timeValue, new OffsetValue());
	}
}
