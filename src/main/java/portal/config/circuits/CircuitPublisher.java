package portal.config.circuits;

import portal.publishers.Evaluator2;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;

final class CircuitPublisher extends OperationExpression
{
  CircuitPublisher(CircuitEditorPanel circuitEditorPanel, Evaluator2 evaluator, Operand... dependencies)
  {
    // The panel argument is not used; only the evaluator and dependencies are passed on.
    super(evaluator, dependencies);
  }
}
