package portal.publishers;

import wmt.common.app.AutoVersionException;

/**
  * Handles the evaluation of a live operand. Implementors must supply the value of the
  * operand when it is resolved.
  */
public interface Evaluator
{

    /**
     * Returns the value for the specified operand.
     *
     * @param operand           The operand being resolved.
     * @return The value for the operand.
     * @throws wmt.common.app.AutoVersionException
     *                          If the value cannot be resolved.
     */
    Object evaluate (LiveOperand operand) throws AutoVersionException;

} //interface Evaluator
