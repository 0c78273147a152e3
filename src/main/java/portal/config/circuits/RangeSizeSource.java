/*
 * Binds a circuit connectable's port size to the model's circuit status list through one static
 * builder keyed by a private model key. transform reads the sizes entry for the connectable and
 * returns the size for its circuit kinds. setup writes a new port count into a copy of the list
 * and publishes it in some cases. The value for each use is a fresh map from context id to list.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.ModelKey;
import unnamed.Scope;
import unnamed.SetUtils;

import wmt.common.framework.CircuitType;

public final class RangeSizeSource
    implements ConnectableFactory
{
    private static final ModelKey key = new ModelKey();
    private static final CircuitModelBuilder converter = new CircuitModelBuilder(new RangeSizeSource(), key);

    public RangeSizeSource()
    {
    }

    public Collection collect(CircuitViewModel model)
    {
        return Arrays.asList(new Publisher[] {
            model.getCircuitStatus()
        });
    }

    public static Publisher toPublisher(Scope scope)
    {
        return converter.build(scope);
    }

    public Object getValue()
    {
        return new HashMap();
    }

    public void setup(Object obj, CircuitViewModel model, Object sizeObj, Object contextObj)
    {
        CircuitConnectable connectable = (CircuitConnectable)obj;
        ConnectionSize size = (ConnectionSize)sizeObj;
        Map byContext = (Map)contextObj;
        Publisher circuits = model.getCircuitStatus();
        List connections = new ArrayList((Collection)circuits.getValue());
        // Contextual connectables switch to the list that SetUtils.putIfAbsent returns for their
        // context id, so several calls in one context can work on a shared list.
        if(connectable.getSubConnectable().isContextual())
            connections = (List)SetUtils.putIfAbsent(byContext, connectable.getContextId(), connections);
        ConnectionSizes sizes = ConnectionSizes.getFor(connectable, connections);
        if(sizes == null)
            return;
        // indexOf locates the existing entry, so the updated sizes replace it in place and list
        // order is kept.
        connections.set(connections.indexOf(sizes), sizes.setPortCount(size.getPortCount(), connectable.getCircuitType().getKinds()));
        // Only dependent Ethernet TDM connectables and non-dependent contextual ones publish the
        // edited list. In every other case the model keeps its old value.
        if(connectable.getSubConnectable().isDependent())
        {
            if(connectable.getCircuitType() == CircuitType.ETHERNET_TDM)
                circuits.setValue(connections);
        } else
        if(connectable.getSubConnectable().isContextual())
            circuits.setValue(connections);
    }

    public Object transform(Object value, CircuitViewModel model)
    {
        CircuitConnectable connectable = (CircuitConnectable)value;
        Publisher circuits = model.getCircuitStatus();
        ConnectionSizes sizes = ConnectionSizes.getFor(connectable, (List)circuits.getValue());
        if(sizes == null)
            return null;
        return sizes.getSizeForTypes(connectable.getCircuitType().getKinds());
    }

}
