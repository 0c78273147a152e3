package portal.config.circuits;

import portal.publishers.Operand;
import portal.publishers.Operation2;

/**
 * The name operation of modules that name no sub-connectables: its value is null (no name
 * mapper), and writing it does nothing.
 */
final class NullOperation implements Operation2
{
    public Operand[] getOperands()
    {
        return new Operand[0];
    }

    public Object operate()
    {
        return null;
    }

    /** There is nothing to write back to. */
    public void inverse(Object value)
    {
    }
}
