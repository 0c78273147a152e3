package unnamed;

import portal.publishers.Applicator;
import portal.publishers.Publisher;

/**
 * Multiplies the new value by the value of the second publisher and writes the
 * product to the first publisher.
 */
final class IntegerMultiplier implements Applicator {
    /**
     * Constructor.
     * 
     * @param theCombinerPriority
     *            The panel that uses the applicator; not used.
     */
    IntegerMultiplier(XpicPanel theCombinerPriority) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.Applicator#apply(java.lang.Object,
     * portal.publishers.Publisher[])
     */
    public final void apply(Object newValue, Publisher[] params) {

        // Throws NumberFormatException if the new value's text is not an integer.
        int oldValueLong = Integer.parseInt(newValue.toString());

        // Multiply the newValue by the value of the second publisher.
        int oldValue = ((Decimal) params[1].getValue()).intValue();
        // The int product can overflow silently. Example: 3 times 8 gives 24, which is written to
        // params[0].
        int closestMultiple = oldValue * oldValueLong;

        // Write the product to the first publisher.
        params[0].setValue(new Decimal(closestMultiple));
    }
}
