package portal.config.circuits;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

/**
 * The name operation of modules that name no sub-connectables: a name mapper with no names (a
 * null value left the terminal's endpoint map unbound), and writing it does nothing.
 */
final class NullOperation implements TwoWayOperation
{
    public Operand[] getOperands()
    {
        return new Operand[0];
    }

    public Object operate()
    {
        return new NameMapper(new java.util.HashMap());
    }

    /** There is nothing to write back to. */
    public void inverse(Object value)
    {
    }
}
