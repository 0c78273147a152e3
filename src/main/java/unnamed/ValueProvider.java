package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Provides the owner's flag as a Boolean value.
 */
final class ValueProvider implements ExpressionFunction {
    private LinkCapacityDistributor owner;

    /**
     * Constructor.
     * 
     * @param theSpeedTableFactory
     *            The object whose flag is provided.
     */
    ValueProvider(LinkCapacityDistributor theSpeedTableFactory) {

        owner = theSpeedTableFactory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.ExpressionFunction#create(portal.publishers.Publisher[])
     */
    public final Object create(Publisher[] input) {

        // The input publishers are ignored; the value comes only from the owner's flag.
        return IncrementOperation.toBoolean(LinkCapacityDistributor.isDistributed(owner));
    }
}
