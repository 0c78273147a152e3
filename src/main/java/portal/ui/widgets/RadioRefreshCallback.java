/*
 * Syncs the radio buttons with the bound value. When all inputs are valid, it selects the button
 * whose entry equals the value, or else shows and selects the other button with the value's name
 * in red. The label and buttons are enabled only when the inputs are valid and the enabled
 * publisher holds true.
 */
package portal.ui.widgets;

import javax.swing.JRadioButton;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.EncodedEnumeration;

final class RadioRefreshCallback implements Notifiable {

	private RadioChoiceWidget owner;
	private Publisher enabled;
	private Publisher value; 

	RadioRefreshCallback(RadioChoiceWidget owner, Publisher value, Publisher enabled) {
		this.owner = owner;
		this.value = value;
		this.enabled = enabled;
	}
	public void refresh() {
		boolean hasChoice = owner.changeModel.allValid();
		boolean found = false;

		if (hasChoice) {
			int n = 0;
			// Set for the whole selection pass and cleared in finally, so SelectionListener
			// ignores these changes even if the pass throws.
			owner.updating = true;
			try {
				for (JRadioButton rb: owner.buttons) {
					if (owner.options[n].equals(value.getValue())) {
						rb.setSelected(true);
						found = true;
						break;
					}
					n++;
				}

				owner.otherButton.setVisible(!found);
				if (!found) {
					owner.otherButton.setText(
						new StringBuffer().append("<html><font color='#ff0000'>").append(
							((EncodedEnumeration) value.getValue()).getName()).append(
								"<font></html>").toString());

					owner.otherButton.setSelected(true);
				}
			}
			finally {
				owner.updating = false;
			}
		} else {
			owner.otherButton.setVisible(false);   
		}
		owner.label.setEnabled(hasChoice && (Boolean) enabled.getValue());
		for (JRadioButton b: owner.buttons) {
			b.setEnabled(hasChoice && (Boolean) enabled.getValue());
		}
	}
}
