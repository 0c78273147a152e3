/*
 * Evaluates by delegating to the panel's runQuery with the rule and the publisher fixed at
 * construction. The arguments given to evaluate are ignored, so the result depends only on those
 * two values and the panel's current state.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ContextValuePublisher implements ExpressionFunction {
    private ActionRule contextSource;
    private Publisher publisher;
    private CircuitPickerPanel controller;
    ContextValuePublisher(CircuitPickerPanel controller, ActionRule source,
                          Publisher publisher) {
        this.controller = controller;
        contextSource = source;
        this.publisher = publisher;
    }

    public Object evaluate(Publisher args[]) {
        return controller.runQuery(contextSource, publisher);
    }
}
