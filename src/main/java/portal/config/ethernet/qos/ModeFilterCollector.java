/*
 * Expression function that picks port sets for a mode filter. It walks a collection of sorted slot
 * sets read from the publisher given at construction, not from the sources passed to evaluate. It
 * keeps sets by their size, by whether a lone slot is a channel, and by the Ethernet port use the
 * port configuration table records for that slot.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Slot;

import syviza.definition.EthernetPortUse;

/** Collects the port sets that hold more than one slot, a channel,
 * or a single port in DPP mode. */
final class ModeFilterCollector implements ExpressionFunction {
    private Publisher sourceSets;
    private GeV3PortAndChannelTable$CePortConfigTable table;

    ModeFilterCollector(PortConfigPanel helper, Publisher sourceSets, GeV3PortAndChannelTable$CePortConfigTable table)
    {
        this.sourceSets = sourceSets;
        this.table = table;
    }

    public Object evaluate(Publisher[] sources)
    {
        List list = new ArrayList();
        Iterator i = ((Collection) sourceSets.getValue()).iterator();
        while (i.hasNext())
        {
            SortedSet set =(SortedSet) i.next();
            // Every set whose size is not 1 is kept, an empty set included, so only single-slot
            // sets go on to the channel and mode checks.
            boolean add = set.size() != 1;
            if (!add)
            {
                Slot value =(Slot) set.first();
                if (value.isChannel())
                {
                    add = true;
                }
                else
                {
                    // A lone non-channel slot is kept only when the table row at its previous
                    // position has DPP mode; calling equals on the constant turns a null mode into
                    // false instead of an exception.
                    EthernetPortUse mode =(EthernetPortUse) table.getValue(value.getPreviousPosition(), table.mode());
                    add = EthernetPortUse.DPP.equals(mode);
                }
            }
            if (add) list.add(set);
        }
        // The result keeps the order in which the source collection yielded the sets.
        return list;
    }

}
