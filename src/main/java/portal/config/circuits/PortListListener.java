package portal.config.circuits;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Passes the capacity of the view's circuit type (in ports; none while it has no value) to the
 * view's drag and drop handler, which connects no more ports than that.
 */
final class PortListListener implements Notifiable
{
    private final CircuitConfigView view;
    private final Publisher ports;

    PortListListener(CircuitConfigView view, Publisher ports)
    {
        this.view = view;
        this.ports = ports;
    }

    public final void update()
    {
        view.routeView.setCapacity(ports.hasValue() ? ((Number) ports.getValue()).intValue() : 0);
    }
}
