/*
 * Widget with a labelled time-zone chooser. bind stores the publisher, attaches a TimeSyncListener
 * to the chooser, and has a ComponentBinder run TimeZoneUpdater for the publisher.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;
import unnamed.MainFrame;
import unnamed.TimeZoneChooser;
import unnamed.ToggleablePanel;

public final class TimezoneWidget
    implements Widget
{

    public final void bind(Publisher dependency)
    {
        publisher = dependency;
        // Calling bind again adds a second zone listener alongside the first.
        zoneChooser.addZoneListener(new TimeSyncListener(this));
        binder.bind(dependency, panel, new TimeZoneUpdater(this));
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public TimezoneWidget()
    {

        binder = new ComponentBinder();
        panel = new ToggleablePanel();
        zoneChooser = new TimeZoneChooser(MainFrame.getInstance());
        panel.setLayout(new BorderLayout());
        panel.add(new JLabel("Timezone:"), "West");
        // Added without a constraint, the chooser takes the BorderLayout center, beside the label
        // in the west.
        panel.add(zoneChooser);
    }

    TimeZoneChooser zoneChooser;
    private final ToggleablePanel panel;
    Publisher publisher;
    private final ComponentBinder binder;



}
