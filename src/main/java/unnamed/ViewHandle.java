/*
 * Contract for a titled view: it supplies its component and help topic, takes an event handler and
 * a message source, alone or with a screen identifier, and can be cleared, shown, hidden or
 * refreshed.
 */
package unnamed;

import java.awt.Component;

public interface ViewHandle
{
    public abstract String getTitle();

    public abstract Component getPanel();

    public abstract void setEventHandler(wmt.common.framework.TrackerListener trackerlistener);

    public abstract void clear();

    public abstract void setVisible(boolean visible);

    public abstract void refresh();

    public abstract void setSourceAndType(MessageDisplayer messageDisplayer, ScreenIdentifier screenIdentifier);

    public abstract void setSource(MessageDisplayer messageDisplayer);

    public abstract portal.help.HelpTopic getHelp();
}
