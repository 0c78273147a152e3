package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * Extracts the text from the source's OptionalText.
 */
final class StatusValueFunction implements Evaluator2 {
    private Publisher source;

    StatusValueFunction(Publisher publisher) {
        this.source = publisher;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        // The source must publish OptionalText, otherwise the cast fails.
        return ((OptionalText)this.source.get()).getText();
    }
}
