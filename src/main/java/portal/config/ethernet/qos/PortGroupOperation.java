package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import portal.config.circuits.PortRange;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.SetUtils;

/**
 * The port groups of the port group rows: the slots of each VLAN range (PortGroupColumn.GROUP),
 * with a range that lies inside another one taking the other one's slots too.
 */
final class PortGroupOperation implements ExpressionFunction {
    private final ColumnTable groups;

    PortGroupOperation(ColumnTable groups) {
        this.groups = groups;
    }

    public final Object evaluate(Publisher[] operands) {
        final Map slotsByRange = new HashMap();
        for (int row = 0; row < groups.getRowCount(); row++) {
            final Object slot = groups.getValue(row, PortGroupColumn.DEFAULT_OPTION);
            for (Iterator i = ((SortedSet) groups.getValue(row, PortGroupColumn.GROUP)).iterator(); i.hasNext();) {
                ((List) SetUtils.putIfAbsent(slotsByRange, (PortRange) i.next(), new ArrayList())).add(slot);
            }
        }
        return new ArrayList(PortGroupColumn.mergeOverlaps(slotsByRange));
    }
}
