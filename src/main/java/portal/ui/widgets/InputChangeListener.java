/*
 * Reacts to edits of a LabeledField's input, using flags as a minimum text length. Text at least
 * that long is written to a bound source that has a value. Shorter text marks the field ready,
 * puts the last saved source text back and colours the input invalid.
 */
package portal.ui.widgets;

import java.awt.Color;

import unnamed.StateEventListener;
import unnamed.StateEvent;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class InputChangeListener implements StateEventListener {

	private LabeledField owner;

	InputChangeListener(LabeledField owner) {
		this.owner = owner;
	}

	public void onChanged(StateEvent ce) {
		// The saved text is taken from the source only while the source is unmodified.
		if (owner.source != null && owner.source.hasValue() && !owner.source.isModified()) {
			owner.text = (String) owner.source.getValue();
		}
		if (owner.source != null && owner.source.hasValue() && 
			owner.input.getText().length() >= owner.flags) {
			owner.dirty = true;
			owner.source.setValue(owner.input.getText());
			owner.input.setBackground(Color.WHITE);
		}
		if (owner.input.getText().length() < owner.flags) {
			owner.ready = true;
			owner.dirty = true;
			// Restores the saved text only when a source is bound.
			if (owner.source != null) {
				owner.source.setValue(owner.text);
			}
			owner.input.setBackground(PortalLookAndFeel.getColor("InvalidField"));
		} else {
			owner.ready = false;
		}
	}
}
