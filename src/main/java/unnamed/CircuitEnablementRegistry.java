/*
 * Groups Swing components under the ConnectionPair they belong to and switches each group on or
 * off as a whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.config.circuits.ConnectionPair;

public final class CircuitEnablementRegistry {
    /**
     * Lookups rely on ConnectionPair equals and hashCode, and each value is a List of JComponent
     * kept in registration order.
     */
    private Map componentsByCircuit = new HashMap();

    /**
     * Registering the same component twice for one pair stores it twice in that pair's list.
     */
    public final void register(ConnectionPair connectionPair, JComponent jComponent) {
        List list;
        if ((list = (List)this.componentsByCircuit.get(connectionPair)) == null) {
            list = new ArrayList();
            this.componentsByCircuit.put(connectionPair, list);
        }
        list.add(jComponent);
    }

    /**
     * Pairs in the array are enabled and every other registered pair is disabled. With A and B
     * registered and the argument {A}, A's components turn on and B's turn off. Pairs in the array
     * that have no components are ignored.
     */
    public final void setEnabledFor(ConnectionPair[] connectionPairArray) {
        HashSet hashSet = new HashSet(Arrays.asList(connectionPairArray));
        for (Object e : this.componentsByCircuit.keySet()) {
            CircuitEnablementRegistry.setEnabledAll((List)this.componentsByCircuit.get(e), hashSet.contains(e));
        }
    }

    public final void enableAll() {
        for (Object e : this.componentsByCircuit.values()) {
            CircuitEnablementRegistry.setEnabledAll((List)e, true);
        }
    }

    private static void setEnabledAll(List list, boolean bl) {
        for (Object e : list) {
            ((JComponent)e).setEnabled(bl);
        }
    }
}
