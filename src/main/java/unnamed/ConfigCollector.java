/*
 * Evaluator that lists circuit endpoints for every circuit-capable component in a channel set, or
 * yields null when the evaluation context does not contain that channel set. Each component's
 * context id picks the descriptor and scope for its endpoint. Two publishers looked up in the
 * context supply the endpoint's strings, so evaluation depends on those publishers holding String
 * values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitEndpoint;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.SupportedTraffic;
import portal.publishers.EvaluationContext;
import portal.publishers.Evaluator;
import portal.publishers.Publisher;
import wmt.common.app.AutoVersionException;
import wmt.common.framework.BitRateType;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

final class ConfigCollector
    implements Evaluator
{

    public final Object evaluate(EvaluationContext evaluationcontext)
        throws AutoVersionException
    {
        // Null, not an empty list, means the channel set is absent; an empty list means no
        // circuit-capable component was found.
        if (evaluationcontext.contains(source))
        {
            ArrayList arraylist = new ArrayList();
            Iterator iterator = source.buildSecondaryItems().iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                ComponentDescriptor componentdescriptor = (ComponentDescriptor)iterator.next();
                if (componentdescriptor.getDetectedComponentType().isCircuitCapable())
                {
                    ContextId contextid = componentdescriptor.getContextId();
                    // ODU contexts use the descriptor of the slot they belong to
                    if (contextid.isOdu())
                    {
                        // The slot found from the ODU context id, with its variant removed,
                        // supplies only the descriptor; the endpoint still keeps the full ODU
                        // context id.
                        addCircuit(target, evaluationcontext, arraylist, source.forSlot(contextid.withoutVariant().toSlot()).getDescriptor(), contextid);
                    } else
                    {
                        addCircuit(target, evaluationcontext, arraylist, componentdescriptor, contextid);
                    }
                }
            } while (true);
            return arraylist;
        } else
        {
            return null;
        }
    }

    /**
     * Builds one Ethernet/TDM endpoint with the plain kind, Ethernet-and-TDM traffic, the constant
     * 1 and E1 bit rate. The two lookups use keys pairing 1 or 2 with the context id, so each
     * context has its own pair, and they pass the view model's group or status publisher as the
     * second argument.
     */
    private static void addCircuit(Scope scope, EvaluationContext evaluationcontext, List list, ComponentDescriptor componentdescriptor, ContextId contextid) throws AutoVersionException
    {
        CircuitConnectable circuitconnectable = new CircuitConnectable(CircuitType.ETHERNET_TDM, contextid, CircuitKind.plainKind, componentdescriptor.getDetectedComponentType(), SupportedTraffic.ethernetAndTdm, 1L, BitRateType.E1);
        CircuitViewModel circuitviewmodel = CircuitViewModel.forContext(scope.withFramework(contextid));
        Publisher stringtransport = (Publisher)evaluationcontext.lookup(Pair.create(CheckBoxSlotSelectorWidget.boxInteger(1), contextid), circuitviewmodel.getGroup());
        Publisher stringtransport1 = (Publisher)evaluationcontext.lookup(Pair.create(CheckBoxSlotSelectorWidget.boxInteger(2), contextid), circuitviewmodel.getStatusPublisher());
        // The endpoint gets an empty first string, then the status value, then the group value; a
        // non-String value throws ClassCastException here.
        list.add(new CircuitEndpoint(circuitconnectable, "", (String)stringtransport1.getValue(), (String)stringtransport.getValue(), null));
    }

    ConfigCollector(ChannelSet channelset, Scope scope)
    {
        source = channelset;
        target = scope;
    }

    private ChannelSet source;
    private Scope target;
}
