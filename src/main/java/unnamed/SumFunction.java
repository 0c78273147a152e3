/*
 * Invertible sum of Decimal publishers: evaluate adds every value starting from zero. invert sets
 * the first publisher to the target minus the sum of the rest. The static difference helper wraps
 * this function and two publishers in an OperationExpression.
 */
package unnamed;

import portal.publishers.InvertibleFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class SumFunction implements InvertibleFunction {

	public static portal.publishers.Publisher difference(portal.publishers.Publisher publisher, portal.publishers.Publisher publisher1) {
		return new OperationExpression(new SumFunction(), publisher, publisher1);
	}
	
	public final void invert(Object obj, Publisher publishers[]) {
		Decimal Decimal = (Decimal)obj;
		// An empty array changes nothing. With target 10 and other values 3 and 4, the first is
		// set to 3; with a single publisher, it is set to the target itself.
		if(publishers.length > 0) {
			Decimal IntegerValue1 = new Decimal(0D);
			for(int i = 1; i < publishers.length; i++) {
				IntegerValue1 = IntegerValue1.add((Decimal)publishers[i].getValue());
			}

			publishers[0].setValue(Decimal.subtract(IntegerValue1));
		}
	}

	public final Object evaluate(Publisher publishers[]) {
		// An empty array evaluates to 0.
		Decimal Decimal = new Decimal(0D);
		for(int i = 0; i < publishers.length; i++) {
			Decimal = Decimal.add((Decimal)publishers[i].getValue());
		}

		return Decimal;
	}
}
