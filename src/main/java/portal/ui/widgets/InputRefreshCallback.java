/*
 * Refreshes a LabeledField from its bound source. The input is editable only when the source has a
 * value and the field is enabled, and an optional Boolean secondary source also enables or
 * disables the input and label. Unless ready is still set, the text is reloaded from the source
 * and coloured by its length and editability.
 */
package portal.ui.widgets;

import java.awt.Color;

import unnamed.Notifiable;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class InputRefreshCallback implements Notifiable {

	private LabeledField owner;

	InputRefreshCallback(LabeledField owner) {
		this.owner = owner;
	}
	public void refresh() {
		boolean controlValid = false; 
		if (owner.source != null && owner.source.hasValue())
			controlValid = true;

		// Example: a secondary source holding true still yields false when the primary source has
		// no value.
		boolean secondaryValid = true;

		if (owner.secondarySource != null && 
			(!owner.secondarySource.hasValue() || !(Boolean) owner.secondarySource.getValue() || !controlValid)) 
			secondaryValid = false;

		owner.input.setEditable(controlValid && owner.enabled);

		if (owner.secondarySource != null) {
			owner.setEnabledIfChanged(secondaryValid, owner.input);
			owner.setEnabledIfChanged(secondaryValid, owner.label);
		}

		if (controlValid) {
			if (!owner.source.isModified()) {
				owner.text = (String) owner.source.getValue();

				if (!owner.dirty)
					owner.ready = false;
			}

			owner.dirty = false;
			if (!owner.ready) {
				owner.input.setText((String) owner.source.getValue());
				if (owner.input.getText().length() < owner.flags) {
					owner.input.setBackground(PortalLookAndFeel.getColor("InvalidField"));
				} else if (owner.input.isEditable())
					owner.input.setBackground(Color.WHITE);
				else {
					// A null background makes the input take its background from its parent.
					owner.input.setBackground(null);
				}
			}
		}
	}
}
