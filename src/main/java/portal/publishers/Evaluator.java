package portal.publishers;

import unnamed.Notifiable;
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
    default Object evaluate (LiveOperand operand) throws AutoVersionException {
        try {
            return FUNCTION.invoke(this, operand);
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof AutoVersionException) {
                throw (AutoVersionException) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Implementors write evaluate for the context type they read ({@link EvaluationContext}
     * or {@link LiveOperand}); {@link #evaluate} reaches it.
     */
    Notifiable.Implementation FUNCTION = new Notifiable.Implementation(Object.class, new Class[] {LiveOperand.class},
        new String[] {"evaluate"}, null, true);

} //interface Evaluator
