/*
 * Switches the editor between an editable and a read-only view each time it is notified.
 */
package portal.config.circuits;

import javax.swing.JPanel;

import unnamed.Notifiable;

final class EditorReadOnlyUpdater implements Notifiable
{
	private CircuitEditorPanel context;
	private JPanel panel;

	EditorReadOnlyUpdater(final CircuitEditorPanel context, final JPanel value)
	{
		this.context = context;
		this.panel = value;
	}

	public void update()
	{
		// ready is true only when dataSource has a value and that value is false; then the status
		// label shows and the editing controls hide, otherwise the reverse.
		final boolean ready = context.dataSource.hasValue() && !(Boolean)context.dataSource.getValue();
		context.statusLabel.setVisible(ready);
		context.provider.setReadOnly(ready);
		panel.setVisible(!ready);
		context.removeButton.setVisible(!ready);
		context.rightField.getComponent().setVisible(!ready);
	}
}
