/*
 * Reads the source's Decimal as a 32-bit int and treats it as unsigned. It scales the value to
 * thousandths, maps an exact 80 to 56, and divides by DecimalConstants.DIVISOR, rounding up.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class UnsignedDivider implements ExpressionFunction {
	private Publisher source;

	UnsignedDivider(Publisher source) {
		this.source = source;
	}

	@Override
	public Object evaluate(Publisher[] inputs) {
		int raw = ((Decimal) source.getValue()).intValue();
		// The 0xFFFFFFFFL mask reinterprets negatives: -1 becomes 4294967295, read at scale 3 as
		// 4294967.295, while 80000 reads as 80.000.
		BigInteger intValue = BigInteger.valueOf(raw & 0xFFFFFFFFL);
		BigDecimal decimal = new BigDecimal(intValue, 3);
		// an exact value of 80 is divided as 56
		if (decimal.compareTo(BigDecimalMath.fromInt(80)) == 0) {
			decimal = BigDecimalMath.fromInt(56);
		}

		BigDecimal divisor = DecimalConstants.DIVISOR;
		// The quotient keeps the dividend's scale and rounds away from zero.
		BigDecimal div = decimal.divide(divisor, BigDecimal.ROUND_UP);
		return new Decimal(div);
	}
}
