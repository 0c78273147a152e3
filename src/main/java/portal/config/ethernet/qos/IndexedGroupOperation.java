package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CheckBoxSlotSelectorWidget;

/**
 * Orders the port groups by number from 1: a group that is one of the port sets keeps the number
 * of its place in that list, the others follow after the last port set.
 */
final class IndexedGroupOperation implements ExpressionFunction {
    private final Publisher groups;
    private final Publisher portSets;

    IndexedGroupOperation(Publisher groups, Publisher portSets) {
        this.groups = groups;
        this.portSets = portSets;
    }

    public final Object evaluate(Publisher[] operands) {
        final List known = (List) portSets.getValue();
        final Map result = new TreeMap();
        int next = known.size() + 1;
        for (Iterator i = ((Collection) groups.getValue()).iterator(); i.hasNext();) {
            final TreeSet group = new TreeSet((Collection) i.next());
            final int place = known.indexOf(group);
            result.put(CheckBoxSlotSelectorWidget.boxInteger(place < 0 ? next++ : place + 1), new ArrayList(group));
        }
        // The groups in their numbers' order, each a list of slots (PairHighlightOperation).
        return new ArrayList(result.values());
    }
}
