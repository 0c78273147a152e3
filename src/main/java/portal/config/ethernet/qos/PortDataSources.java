package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import portal.publishers.Operand;
import portal.publishers.Operation2;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.LabeledPanel4;
import unnamed.Scope;
import unnamed.Slot;

/**
 * The port sets of a GEv3 board: its ports and channels grouped by their connection id
 * (CE_CONFIG_PORT_CONNECTION_ID). Slots with the same non-zero id are connected and form one set;
 * a slot with id 0 forms a set of its own.
 */
public final class PortDataSources {

    private PortDataSources() {
    }

    /** The port sets, a list of sorted sets of slots, in the order of their connection ids. */
    public static Publisher portSet(Scope scope) {
        final GeV3PortAndChannelTable$CePortConfigTable ports = EthernetPortConfigs.loadPortConfigs(scope);
        return new OperationExpression(new Operation2() {
            public Object operate() {
                Map byId = new TreeMap();
                List result = new ArrayList();
                for (int row = 0; row < ports.getRowCount(); row++) {
                    Slot slot = (Slot) ports.port().getValue(row);
                    Object connection = ports.getValue(row, ports.connectionId());
                    int id = connection instanceof Decimal ? ((Decimal) connection).intValue() : 0;
                    if (id == 0) {
                        TreeSet single = new TreeSet();
                        single.add(slot);
                        result.add(single);
                        continue;
                    }
                    TreeSet set = (TreeSet) byId.get(LabeledPanel4.boxInteger(id));
                    if (set == null) {
                        set = new TreeSet();
                        byId.put(LabeledPanel4.boxInteger(id), set);
                    }
                    set.add(slot);
                }
                result.addAll(0, byId.values());
                return result;
            }

            /** The sets are read only. */
            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {ports};
            }
        });
    }

    /** Same as {@link #portSet(Scope)}. */
    public static Publisher portTableSource(Scope scope) {
        return portSet(scope);
    }

    /** The port sets numbered from 1 in the order of {@link #portSet(Scope)}: a map of Integer to set. */
    public static Publisher portStatusSource(Scope scope) {
        final Publisher sets = portSet(scope);
        return new OperationExpression(new Operation2() {
            public Object operate() {
                Map result = new TreeMap();
                int number = 1;
                for (Iterator i = ((List) sets.getValue()).iterator(); i.hasNext(); number++) {
                    result.put(LabeledPanel4.boxInteger(number), i.next());
                }
                return result;
            }

            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {sets};
            }
        });
    }

    /** The slots whose port configuration is disabled, as a sorted set. */
    public static Publisher portStatusPair(Scope scope) {
        final GeV3PortAndChannelTable$CePortConfigTable ports = EthernetPortConfigs.loadPortConfigs(scope);
        return new OperationExpression(new Operation2() {
            public Object operate() {
                TreeSet result = new TreeSet();
                for (int row = 0; row < ports.getRowCount(); row++) {
                    if (!Boolean.TRUE.equals(ports.getValue(row, ports.enabled()))) {
                        result.add(ports.port().getValue(row));
                    }
                }
                return result;
            }

            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {ports};
            }
        });
    }
}
