package unnamed;

final class VisibilityToggle implements Notifiable
{
	private TabbedPanel owner;

	VisibilityToggle(TabbedPanel owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		// The tabs show while an item is busy, else the no-selection label; exactly one is visible after this
		// runs.
		final boolean b = TabbedPanel.access$800(owner, owner.items);
		owner.tabPanel.setVisible(b);
		owner.label.setVisible(!b);
	}
}
