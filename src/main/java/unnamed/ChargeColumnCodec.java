/*
 * Shows Decimal cell values as text, with "N/A" when the big decimal is the NOT_A_NUMBER constant;
 * parsing ignores the input and returns zero.
 */
package unnamed;

final class ChargeColumnCodec implements ValueCodec
{
	ChargeColumnCodec(ControlPanel2 owner)
	{
	}

	public final Object parseValue(Object oldValue, String userValue)
	{
		return Decimal.ZERO;
	}

	public final String format(Object value)
	{
		Decimal dvalue;

		if ((dvalue = (Decimal) value) == null)
			return null;
		
		return dvalue.bigDecimalValue() == DoubleDecimal.NOT_A_NUMBER ? "N/A" : dvalue.toString();
	}
}
