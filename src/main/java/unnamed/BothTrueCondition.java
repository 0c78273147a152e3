package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Evaluates the logical <code>And</code> of two publishers.
 *
 */

final class BothTrueCondition implements ExpressionFunction {

//
// Constructors
//

    /**
     * Constructs a <code>BothTrueCondition</code> object from two conditions.
     * @param owner        the side selector panel that listen for the update
     * @param leftSide     the publisher whose value is used as left operand
     * @param rightSide    the publisher whose value is used as right operand
     */

    BothTrueCondition(SideSelectorPanel owner,
                      Publisher leftSide, Publisher rightSide)
    {
        this.leftCondition = leftSide;
        this.rightCondition = rightSide;
    }

//
// Evaluator Implementation
//

    /**
     * Returns a true <code>OptionalText</code> with empty text when both
     * publishers hold true, else a false one with the third label.
     * @param sources the publishers being watched
     */

    public final Object evaluate(Publisher[] sources) {
        // Both publishers must hold Boolean values; the sources argument is ignored.
        if (((Boolean) leftCondition.getValue()).booleanValue()
            && ((Boolean) rightCondition.getValue()).booleanValue()) {
            // The true result carries empty text; the false result carries thirdLabel as its
            // message.
            return (new OptionalText(true, ""));
        }
        return (new OptionalText(false, SideSelectorPanel.thirdLabel));
    }

//
// Data Members
//

    /**
     * Left side of the logical <code>And</code>
     */
    private Publisher leftCondition;

    /**
     * Right side of the logical <code>And</code>
     */
    private Publisher rightCondition;	
}
