/*
 * Wraps the boolean value of one publisher in an OptionalText with empty text.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class BoolStatusFunction implements ExpressionFunction {
    private Publisher source;

    BoolStatusFunction(Publisher publisher) {
        this.source = publisher;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        // The publishers argument is ignored; only the publisher captured at construction is read.
        return new OptionalText((Boolean)this.source.get(), "");
    }
}
