/*
 * Change listener that asks the spinner to refresh its highlight only while its edited flag is
 * set; other changes are ignored.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TimeSpinnerHighlightUpdater
	implements ChangeListener
{

	TimeSpinnerHighlightUpdater(TimeSpinner spinner)
	{
		target = spinner;
	}

	public final void stateChanged(ChangeEvent event)
	{
		if(target.edited)
		{
			target.refreshHighlight();
			return;
		} else
		{
			return;
		}
	}

	private TimeSpinner target;
}
