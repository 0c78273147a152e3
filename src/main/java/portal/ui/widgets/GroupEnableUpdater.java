/*
 * Enables or disables one main component and a group of further components together, following a
 * Boolean publisher.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import unnamed.Notifiable;

import portal.publishers.Publisher;

final class GroupEnableUpdater
    implements Notifiable
{
    public final void run()
    {
        // An empty source counts as false, so the whole group is disabled until a value arrives.
        boolean flag = source.hasValue() && ((Boolean)source.getValue()).booleanValue();
        target.setEnabled(flag);
        JComponent components[] = targets;
        int i = 0;
        for(int j = components.length; i < j; i++)
        {
            JComponent component = components[i];
            component.setEnabled(flag);
        }

    }

    private Publisher source;
    private JComponent target;
    private JComponent targets[];




    /**
     * The ComponentBinder argument is not kept; only the publisher and the components are stored.
     */
    GroupEnableUpdater(ComponentBinder componentBinder, Publisher publisher, JComponent component, JComponent components[])
    {

        source = publisher;
        target = component;
        targets = components;
    }
}
