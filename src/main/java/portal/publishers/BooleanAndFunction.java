/*
 * Combines two Boolean operands with logical AND and ignores the context argument; either operand
 * being null makes unboxing throw NullPointerException.
 */
package portal.publishers;

import unnamed.Combiner;
import unnamed.IncrementOperation;

/**
 * BooleanAndFunction combines two Boolean values using a boolean AND.
 */
public final class BooleanAndFunction implements unnamed.Combiner {
    public final Object combine(
        wmt.common.framework.ProtectionType context, Object obj1, Object obj2) {
        Boolean a = (Boolean) obj1;
        Boolean b = (Boolean) obj2;

        a = a && b;
        return unnamed.IncrementOperation.toBoolean(a);
    }
}
