/*
 * An OperationExpression built from the given function and operands; the editor argument is
 * accepted but not kept.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;

final class ConnectionTransform extends portal.publishers.OperationExpression
{
    ConnectionTransform(final CrossContextCircuitEditor cp,
                        final ExpressionFunction cr,
                                final portal.publishers.Operand... operands)
    {
        super(cr, operands);
    }
}
