package unnamed;

/**
 * Matches nothing.
 * 
 */
final class AlwaysFalseCondition implements StateCheck
{
	/**
	 * Matches nothing.
	 */
	public boolean evaluate()
	{
		// Always false, whatever the state.
		return false;
	}
}
