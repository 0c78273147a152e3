/*
 * An ActionPanel that reports each screen identifier set on it to a SelectionTracker, rekeyed with
 * the panel's title, before the usual handling.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

/**
 * A panel which passes each value it handles, tagged with its title, to a tracker.
 */
public final class TrackingPanel
	extends ActionPanel
{
	private final SelectionTracker tracker;
	public TrackingPanel(String id, HelpItem topic,
		Component titleBarComponent, BaseMarker baseMark,
		ManagedSession session, ViewListener[] listeners, SelectionTracker tracker,
		HelpTopic mode)
	{
		super(id, topic, titleBarComponent, baseMark, session, listeners,
			mode);
		// A null tracker is rejected here, so setSourceAndType calls it without a check.
		if(tracker == null)
		{
			throw new NullPointerException();
		}
		else
		{
			this.tracker = tracker;
		}
	}

	public final void setSourceAndType(MessageDisplayer displayer, ScreenIdentifier value)
	{
		this.tracker.track(new ScreenIdentifier(this.getTitle(), value.getKey()));
		super.setSourceAndType(displayer, value);
	}
}
