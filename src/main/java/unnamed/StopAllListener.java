/*
 * On any action, calls activate on each entry of the toolbar widget's entries array, in index
 * order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopAllListener implements ActionListener {
	private ToolbarWidget group;

	StopAllListener(ToolbarWidget pTabGroup) {
		group = pTabGroup;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int i = 0;
		while(i < group.entries.length) {
			group.entries[i].activate();
			i++;
		}
	}
}
