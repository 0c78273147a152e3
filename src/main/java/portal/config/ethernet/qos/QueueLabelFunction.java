/*
 * Turns an instance value into a queue label: "Q" followed by its first component, so a value
 * whose first component is 3 gives "Q3".
 */
package portal.config.ethernet.qos;

import portal.publishers.ValueFunction;

import unnamed.IntValue;

final class QueueLabelFunction implements ValueFunction {
    QueueLabelFunction(final WeightTablePanel panel) {}
    
    public final Object apply(final Object mapped) {
        final IntValue value = (IntValue)mapped;
        return new StringBuffer().append("Q").append(value.get(0)).toString();
    }
}
