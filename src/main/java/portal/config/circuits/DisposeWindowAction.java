/*
 * Closes the whole window holding the editor panel by disposing the window ancestor of the panel's
 * component.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DisposeWindowAction implements ActionListener
{
	private CircuitEditorPanel context;

	DisposeWindowAction(final CircuitEditorPanel context)
	{
		this.context = context;
	}

	public void actionPerformed(final ActionEvent event)
	{
		SwingUtilities.getWindowAncestor(context.getComponent()).dispose();
	}
}
