package unnamed;

/**
 * Matches everything.
 * 
 */
final class AlwaysTrueCondition implements StateCheck
{
	/**
	 * Matches everything.
	 */
	public boolean evaluate()
	{
		// Always true, whatever the state.
		return true;
	}
}
