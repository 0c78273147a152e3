/*
 * Action-listener decorator that runs the wrapped listener first and then stops cell editing on
 * the owner's editor, so the cell leaves edit mode after the button's action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopEditingListener implements ActionListener {
	private ActionListener delegate;
	private ButtonCellEditorBase owner;
	
	StopEditingListener(ButtonCellEditorBase editor,ActionListener listener) {
		this.owner = editor;
		this.delegate = listener;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		delegate.actionPerformed(evt);
		owner.editor.stopCellEditing();
	}

}
