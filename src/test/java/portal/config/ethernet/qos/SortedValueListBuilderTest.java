package portal.config.ethernet.qos;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import unnamed.Decimal;
import syviza.definition.PortDefinitions;

/**
 * GEv3 TPID mapping: the egress tag choices (TagMapper.createValuePublisher) are the distinct
 * priority values of the priority table, the values the egress column shows and stores back as a
 * priority row's index.
 */
public class SortedValueListBuilderTest {

    @Test
    public void offersTheDistinctPriorityValues() {
        final List rows = Arrays.asList(new Map[] {row(0, 5), row(1, 3), row(2, 5), row(3, 7)});
        ColumnTable priorityTable = (ColumnTable) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ColumnTable.class}, (proxy, method, args) -> {
                if ("getRowCount".equals(method.getName()))
                    return rows.size();
                if ("getValue".equals(method.getName()) && args.length == 2)
                    return ((Map) rows.get((Integer) args[0])).get(args[1]);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        assertEquals(Arrays.asList(new Integer[] {3, 5, 7}), new SortedValueListBuilder(priorityTable).evaluate(new Publisher[0]));
    }

    /** A priority table row: its tag value and its priority value. */
    private static Map row(int tag, int priority) {
        Map row = new HashMap();
        row.put(PortDefinitions.TAG_VALUE, new Decimal(tag));
        row.put(PortDefinitions.PRIORITY_VALUE, new Decimal(priority));
        return row;
    }
}
