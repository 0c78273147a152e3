package unnamed;

final class VisibilityToggle implements Callback2
{
	private DualViewPanel owner;

	VisibilityToggle(DualViewPanel owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		// The shown view follows viewState; exactly one of the two views is visible after this
		// runs.
		final boolean b = DualViewPanel.access$800(owner, owner.viewState);
		owner.primaryView.setVisible(b);
		owner.secondaryView.setVisible(!b);
	}
}
