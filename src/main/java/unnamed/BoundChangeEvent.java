/*
 * A FlagEvent for a QuantizedDecimalValue, always built with flag true.
 */
package unnamed;

final class BoundChangeEvent
	extends FlagEvent
{
	public BoundChangeEvent(QuantizedDecimalValue value)
	{
		super(value, true);
	}

	
}
