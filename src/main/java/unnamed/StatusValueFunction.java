/*
 * Extracts the text of the OptionalText published by a source publisher.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class StatusValueFunction implements ExpressionFunction {
    private Publisher source;

    StatusValueFunction(Publisher publisher) {
        this.source = publisher;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        // The source's value must be an OptionalText; any other type fails the cast.
        return ((OptionalText)this.source.get()).getText();
    }
}
