package unnamed;

/**
 * Tells the selector that the port mode changed.
 */
final class ActionDelegate implements Notifiable
{
	private ExclusiveSelector owner;

	ActionDelegate(ExclusiveSelector owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		this.owner.modeChanged();
	}
}
