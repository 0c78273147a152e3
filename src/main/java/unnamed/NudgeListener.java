/*
 * Shifts the owner's selection by fixed offsets when an action fires. deltaX is added to the start
 * and deltaY to the end.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NudgeListener implements ActionListener {

	private ScrollButtonPanel owner;
	private int deltaX;
	private int deltaY;

	NudgeListener (ScrollButtonPanel owner, int deltaX, int deltaY) {
		this.owner = owner;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	public final void actionPerformed (ActionEvent event) {
		// An empty selection is left alone.
		if (owner.selection.isNonEmpty()) {
			/* Move both ends of the selection by the given offsets. */
			Interval nudged = new Interval (owner.selection.getStart() + deltaX, owner.selection.getEnd() + deltaY);
			// Only a real change is applied, so zero offsets cause no update. For example, [5,10]
			// with offsets (1,1) becomes [6,11].
			if (!nudged.equals (owner.selection)) {
				owner.setSelection (nudged);
				ScrollButtonPanel.access$1000 (owner);
			}
		}
	}

}
