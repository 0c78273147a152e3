/*
 * Forwards every list selection change, including adjusting ones, to the editor's controller
 * update.
 */
package portal.config.circuits;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener
{
	private CircuitEditorPanel context;

	SelectionListener(final CircuitEditorPanel context)
	{
		this.context = context;
	}

	public void valueChanged(final ListSelectionEvent e)
	{
		context.controller.update();
	}
}
