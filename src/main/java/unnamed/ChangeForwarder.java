/*
 * Change listener that turns each change event into a page-selected notification for the tabbed
 * pane it was built with.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeForwarder
  implements ChangeListener
{

    public final void stateChanged(ChangeEvent event)
    {
        KeyedTabbedPane.firePageSelected(owner);
    }

   
    private KeyedTabbedPane owner;

    ChangeForwarder(KeyedTabbedPane pane)
    {
        owner = pane;
    }
}
