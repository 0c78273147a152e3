/*
 * Button action that opens the circuit-group editor over the table's window, seeded with the cell
 * editor's current group, and writes whatever group the dialog returns back into the editor.
 */
package portal.config.circuits;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import unnamed.ButtonCellEditorBase;
import unnamed.CircuitsPanel;
import unnamed.FilterableTable;

final class ChooseValueAction implements ActionListener
{
	private FilterableTable window;
	private ButtonCellEditorBase editor;

	ChooseValueAction(final FilterableTable table, final ButtonCellEditorBase editor)
	{
		this.window = table;
		this.editor = editor;
	}

	public void actionPerformed(final ActionEvent event)
	{
		// The dialog is given this ancestor cast to Frame, so the table must sit in a Frame-based
		// window for the cast to succeed.
		final Window ancestor = SwingUtilities.getWindowAncestor(window.getComponent());
		final CircuitGroup current = (CircuitGroup)editor.getValue();
		final CircuitGroup v = CircuitsPanel.editCircuits((Frame)ancestor, current);
		editor.setValue(v);
	}
}
