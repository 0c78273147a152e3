/*
 * Swing action that ends the numeric cell editor's current edit when performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StopEditingAction extends AbstractAction {

	private NumericCellEditor panel;

	StopEditingAction(NumericCellEditor o) {
		this.panel = o;
	}

	public final void actionPerformed(ActionEvent event) {
		panel.stopCellEditing();
	}
}
