package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Copies a change of the prototype button (text, icon, enabled...) to all clones.
 */
final class PrototypeChangeListener implements PropertyChangeListener
{
    private final ButtonCloner owner;

    PrototypeChangeListener(ButtonCloner owner)
    {
        this.owner = owner;
    }

    public final void propertyChange(PropertyChangeEvent event)
    {
        ButtonCloner.access$700(owner);
    }
}
