/*
 * Records the selected tab index of a PersistentTabbedPane in the shared selectionMemory map,
 * keyed by its tabModel.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabSelectionRecorder implements ChangeListener
{
	private PersistentTabbedPane owner;
	
	TabSelectionRecorder(PersistentTabbedPane tabbedPane)
	{
		owner = tabbedPane;
	}
	
	public final void stateChanged(ChangeEvent e)
	{
		PersistentTabbedPane pane = this.owner;
		// Changes are recorded only while the pane's restoring flag is set and it is visible.
		if (pane.restoring && pane.isVisible())
		{
			PersistentTabbedPane.selectionMemory.put(pane.tabModel, CheckBoxSlotSelectorWidget.boxInteger(pane.getSelectedIndex()));
		}
	}
}
