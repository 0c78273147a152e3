/*
 * Writes the entry of the selected radio button back to the bound value. It skips while no value
 * is bound, while the value is empty, and while the widget is updating.
 */
package portal.ui.widgets;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SelectionListener implements ChangeListener {

	private RadioChoiceWidget owner;

	SelectionListener(RadioChoiceWidget owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		if (owner.value != null && owner.value.hasValue()) {
			if (owner.updating)
				return;

			int n = 0;
			for (JRadioButton rb: owner.buttons) {
				if (rb.isSelected()) {
					owner.value.setValue(owner.options[n]);
					break;
				}
				n++;
			}
		}
	}
}
