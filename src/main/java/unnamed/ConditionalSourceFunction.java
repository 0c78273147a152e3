/*
 * Turns a boolean condition into an OptionalText: an empty message when the condition is true, or
 * the current text of a second publisher when it is false.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ConditionalSourceFunction implements ExpressionFunction {
    private Publisher condition;
    private Publisher messageSource;

    ConditionalSourceFunction(Publisher publisher, Publisher publisher2) {
        this.condition = publisher;
        this.messageSource = publisher2;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        if ((Boolean)this.condition.get()) {
            return new OptionalText(true, "");
        }
        // The message publisher is read only on the false path, and its value must be a String.
        return new OptionalText(false, (String)this.messageSource.get());
    }
}
