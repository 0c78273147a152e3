package unnamed;

final class BoundChangeEvent
	extends ChangeEvent2
{
	/**
	 * Always passes true to the parent event.
	 */
	public BoundChangeEvent(QuantizedDecimalValue value)
	{
		super(value, true);
	}

	
}
