/*
 * Selects the connector matching the ConnectableKey held in source. It first checks the visible
 * connectors and takes the first match. If none of them matches, it scans all connectors.
 */
package portal.config.circuits;

import java.util.Iterator;
import java.util.List;

import unnamed.Notifiable;
import portal.publishers.ValueHolder;

final class SelectionApplier implements Notifiable
{
    private ValueHolder source;
    private CrossContextCircuitEditor owner;

    SelectionApplier(CrossContextCircuitEditor owner, ValueHolder source)
    {
        this.owner = owner;
        this.source = source;
    }

    public final void invoke()
    {
        ConnectableKey filter = (ConnectableKey) source
                .get();
        // Does nothing when there is no key, no visible connectors, or no current selection.
        if ((filter == null) || !owner.visibleConnectors.hasValue() || !owner.selectedConnector.hasValue())
            return;
        int i = 0;
        for (; i < ((List) owner.visibleConnectors.getValue()).size(); i++)
        {
            CircuitEndpoint connector = (CircuitEndpoint) 
                    ((List) owner.visibleConnectors.getValue()).get(i);
            if (filter.applies(connector.getConnectable()))
            {
                owner.selectedConnector.setValue(connector);
                return;
            }
        }

        List connectors = (List) owner.allConnectors.getValue();
        CircuitEndpoint element;
        // Every match in this scan overwrites the selection, so the last matching connector wins.
        for (Iterator ci1 = connectors.iterator(); ci1.hasNext();)
        {
            element = (CircuitEndpoint) ci1.next();
            if (filter.applies(element.getConnectable()))
                owner.selectedConnector.setValue(element);
        }
    }
}
