package unnamed;

/**
 * Matches nothing.
 * 
 */
final class AlwaysFalseCondition implements Hook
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
