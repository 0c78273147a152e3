/*
 * On any action, calls disableAll on each entry of the toolbar widget's entries array, in index
 * order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PauseAllListener implements ActionListener {
	private ToolbarWidget group;

	PauseAllListener(ToolbarWidget pTabGroup) {
		group = pTabGroup;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int i = 0;
		while(i < group.entries.length) {
			group.entries[i].disableAll();
			i++;
		}
	}
}
