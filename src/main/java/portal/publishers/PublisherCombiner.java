package portal.publishers;

import unnamed.SumFunction;

/**
 * Combines numeric publishers.
 */
public final class PublisherCombiner {

    private PublisherCombiner() {
    }

    /**
     * @return A publisher of the sum of the publishers' values; a value set on it goes to the
     *         first publisher, less the others.
     */
    public static Publisher combine(Publisher... publishers) {
        return new OperationExpression(new SumFunction(), publishers);
    }
}
