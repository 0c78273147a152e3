package portal.publishers;

import unnamed.Scope;

/**
 * Class for converting between objects and operands.
 */
public interface ValueConverter {

    /**
     * Instantiates and returns the Operand representation of the object.
     * @param scope the scope for context.
     * @return an operand proxy.
     */
    Operand toCell(Scope scope);

    /**
     * Returns the object representation of the operand's current value.
     * @param operand the operand reference.
     * @return the resolved value.
     */
    Object fromCell(Operand operand);
}
