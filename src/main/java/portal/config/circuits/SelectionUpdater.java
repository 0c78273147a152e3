/*
 * Reacts to connector selection changes. With a selection, it enables the connect button and
 * points the circuit view at the selected connectable: it sets an allocation selection built by
 * CircuitAllocator.create and a ConnectableKey filter. Without a selection it only disables the
 * button, leaving the view's selection and filter as they were.
 */
package portal.config.circuits;

import unnamed.Notifiable;

final class SelectionUpdater implements Notifiable
{
    private CrossContextCircuitEditor owner;

    SelectionUpdater(CrossContextCircuitEditor owner)
    {
        this.owner = owner;
    }

    public final void onChange()
    {
        if (owner.selectedConnector.hasValue())
        {
            owner.connectButton.setEnabled(true);
            CircuitConnectable losite = 
                    ((CircuitEndpoint) owner.selectedConnector
                    .getValue()).getConnectable();
            owner.circuitView.setSelection(CircuitAllocator.create(owner.circuitView.configuration, losite), 
                    losite);
            owner.circuitView.setFilter(new ConnectableKey (losite));
        } else
        {
            owner.connectButton.setEnabled(false);
        }
    }
}
