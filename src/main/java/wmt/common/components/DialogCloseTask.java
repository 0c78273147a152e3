/*
 * Runnable that hides and then disposes of the owning PartnerDialog.
 */
package wmt.common.components;

final class DialogCloseTask implements Runnable
{
	private PartnerDialog owner;

	DialogCloseTask(PartnerDialog owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.hide();

		owner.dispose();
	}
}
