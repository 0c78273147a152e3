/*
 * Binds an evaluator function to its dependency operands as an operation expression used by the
 * circuit editor.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;

final class CircuitPublisher extends OperationExpression
{
  CircuitPublisher(CircuitEditorPanel circuitEditorPanel, ExpressionFunction evaluator, Operand... dependencies)
  {
    super(evaluator, dependencies);
  }
}
