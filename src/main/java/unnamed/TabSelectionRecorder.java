package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stores the selected tab index for each tab model while the pane is restoring and visible.
 */
final class TabSelectionRecorder implements ChangeListener
{
	private PersistentTabbedPane owner;
	
	TabSelectionRecorder(PersistentTabbedPane tabbedPane)
	{
		owner = tabbedPane;
	}
	
	public final void stateChanged(ChangeEvent e)
	{
		PersistentTabbedPane lCapture = this.owner;
		// Changes made while hidden or not restoring are not stored.
		if (lCapture.restoring && lCapture.isVisible())
		{
			PersistentTabbedPane.selectionMemory.put(lCapture.tabModel, CheckBoxSlotSelectorWidget.boxInteger(lCapture.getSelectedIndex()));
		}
	}
}
