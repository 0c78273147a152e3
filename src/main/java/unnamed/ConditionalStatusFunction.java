/*
 * Like the source-based variant, but the failure message is a fixed String given at construction
 * rather than a publisher's value.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ConditionalStatusFunction implements ExpressionFunction {
    private Publisher condition;
    private String message;

    ConditionalStatusFunction(Publisher publisher, String string) {
        this.condition = publisher;
        this.message = string;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        if ((Boolean)this.condition.get()) {
            return new OptionalText(true, "");
        }
        // The stored message is returned as is, including when it is null.
        return new OptionalText(false, this.message);
    }
}
