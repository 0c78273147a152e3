package unnamed;

/**
 * Runs the selector's pending apply when called back.
 */
final class ActionDelegate implements Callback2
{
	private ExclusiveSelector owner;

	ActionDelegate(ExclusiveSelector owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		ExclusiveSelector.applyPending(this.owner);
	}
}
