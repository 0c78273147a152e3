/*
 * Runnable that sizes the dialog to its contents and then centers it on its owner; pack runs
 * first, so centering uses the final size.
 */
package portal.config.circuits;

import wmt.common.gui.utilities.SwingHelper;

final class PackAndCenter implements Runnable
{
	private CircuitDialog dialog;

	PackAndCenter(CircuitDialog owner)
	{
		dialog = owner;
	}

	public final void run()
	{
		dialog.pack();
		SwingHelper.centerOnOwner(dialog);
	}
}
