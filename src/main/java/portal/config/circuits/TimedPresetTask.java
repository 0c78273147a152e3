/*
 * On each change, checks the owner's enabled toggle. When it is on, the task refreshes the preview
 * from the current values of the six sources and shows the preview panel only if the preview
 * reports itself available. When the toggle is off, the panel is hidden without updating the
 * preview.
 */
package portal.config.circuits;

import java.util.List;
import java.util.Set;

import unnamed.Notifiable;

final class TimedPresetTask implements Notifiable
{
    private portal.publishers.Publisher leftSource;
    private portal.publishers.Publisher rightSource;
    private portal.publishers.Publisher routeSource;
    private portal.publishers.Publisher directionalitySource;
    private portal.publishers.Publisher reservationSource;
    private portal.publishers.Publisher expirationSource;
    private CircuitCache owner;

    TimedPresetTask(CircuitCache cache, portal.publishers.Publisher left, portal.publishers.Publisher right, portal.publishers.Publisher routes, portal.publishers.Publisher directionality, portal.publishers.Publisher reservation, portal.publishers.Publisher expiration)
    {
        owner = cache;
        leftSource = left;
        rightSource = right;
        routeSource = routes;
        directionalitySource = directionality;
        reservationSource = reservation;
        expirationSource = expiration;
    }

    public final void onChange()
    {
        new StringBuffer();
        if (owner.enabledToggle.isOn())
        {
            // The casts require lists for left and right, a Set for routes, a ConnectionDirection,
            // a Boolean reservation and a Long expiration. Any other type in a source fails here.
            owner.preview.update((List)leftSource.getValue(), (List)rightSource.getValue(), (Set)routeSource.getValue(), (ConnectionDirection)directionalitySource.getValue(), (Boolean)reservationSource.getValue(), (Long)expirationSource.getValue());
            owner.previewPanel.setVisible(owner.preview.isAvailable());
        } else
        {
            owner.previewPanel.setVisible(false);
        }
    }
}
