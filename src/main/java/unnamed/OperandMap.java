/*
 * Turns a map of publishers into one value: operate copies each key with its publisher's current
 * value into a new HashMap. getOperands exposes the same values as operands, and inverse always
 * throws. The given map is held by reference, so later changes to it show up here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

public final class OperandMap implements TwoWayOperation {

    private final Map entries;

    public OperandMap(Map entries) {
        this.entries = entries;
    }

    public final Operand[] getOperands() {
        return (Operand[])entries.values().toArray(new Operand[0]);
    }

    public final void inverse(Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object operate() {
        Map map;
        Iterator iterator;
        map = new HashMap();
        iterator = entries.keySet().iterator();
        while (iterator.hasNext()) {
            Object key;
            map.put(key = iterator.next(), ((Publisher) entries.get(key)).getValue());
        }
        return map;
    }
}
