/*
 * Forwards every property change of a split pane, whatever the property, to SplitPanePersistence
 * together with the pane and its preference node.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

final class SplitPanePropertyListener implements PropertyChangeListener
{
    private JSplitPane splitPane;
    private PreferenceNodeHandle state;
    private SplitPanePersistence owner;

    SplitPanePropertyListener(SplitPanePersistence owner, JSplitPane pane, PreferenceNodeHandle p)
    {
        this.owner = owner;
        this.splitPane = pane;
        this.state = p;
    }

    public final void propertyChange(PropertyChangeEvent e)
    {
        // The event itself is not passed on; the static call receives only the owner, the pane and
        // the preference handle.
        SplitPanePersistence.access$700(owner, splitPane, state);
    }
}
