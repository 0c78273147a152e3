package portal.publishers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ChannelSet;
import unnamed.Scope;
import wmt.common.framework.ContextId;

/**
 * This class is an abstract class which provides the common functionality for
 * all of the context maps found in the system.
 */
public abstract class MapOperation implements TwoWayOperation {
    private Map sourceOperands = new HashMap();

    private Map wrappedOperands = new HashMap();

    private final ValueConverter evaluator;

    /**
     * Creates a new <code>MapOperation</code> instance with an operand for
     * each active context that the evaluator finds in the scope.
     * 
     * @param scope
     *            the scope in which the operands are looked up.
     * @param channelOperation
     *            supplies the active contexts.
     * @param evaluator
     *            converts between scopes, operands and values.
     */
    public MapOperation(Scope scope, ChannelSet channelOperation,
            ValueConverter evaluator) {
    	Scope s = scope;
    	ChannelSet c = channelOperation;
        
        this.evaluator = evaluator;
        java.util.Iterator iterator = c.getActiveTypes().iterator();
        while (iterator.hasNext()) {
            Operand operand;
            ContextId id = (ContextId)iterator.next();

            // Contexts whose scope gives no operand are left out of the map.
            operand = evaluator.toCell(s.withFramework(id));
            if (operand != null) {
                wrappedOperands.put(id, OperandWrapper.wrapOperand(operand));
                sourceOperands.put(id, operand);
            }
        }
    }

    /**
     * Two context map operations are considered equal if and only if they have
     * the same type and the same contexts.
     * 
     * @param obj
     *            the reference object with which to compare.
     * 
     * @return <code>true</code> if this object is the same as the obj
     *         argument; <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        // Equality and hash code use only the context ids and the exact class, not the operands or
        // the converter.
        if (obj == null || obj.getClass() != getClass())
            return false;

        MapOperation o = (MapOperation)obj;

        return wrappedOperands.keySet().equals(o.wrappedOperands.keySet());
    }

    /** Returns the current hash code. */
    public int hashCode() {
        return wrappedOperands.keySet().hashCode();
    }

    /**
     * Maps each context to the value converted from its operand.
     * 
     * @return Object the map of values.
     */
    public Object operate() {
        MapOperation c = this;
        Map m = new HashMap();
        for (Iterator iter = c.wrappedOperands.keySet().iterator(); iter.hasNext();) {
            ContextId k = (ContextId)iter.next();
            m.put(k, c.evaluator.fromCell((Operand)c.sourceOperands.get(k)));
        }
        return m;
    }

    public Operand[] getOperands() {
        MapOperation d = this;
        List l = new ArrayList();
        for (Iterator iter = d.wrappedOperands.values().iterator(); iter.hasNext();) {
            Publisher next = (Publisher)iter.next();
            l.add(next);
        }

        // The array order follows the HashMap iteration order.
        return (Publisher[])l.toArray(new Publisher[0]);
    }

}
