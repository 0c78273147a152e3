package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

/**
 * Whether another test mode keeps a test from running on a channel: true, with the other mode's
 * name as the reason, while the other mode runs (a non-zero or true state) at this channel or at
 * no particular point (a point of zero).
 */
final class StatusFormatter implements ExpressionFunction {

    private final Publisher state;
    private final Publisher point;
    private final Slot channel;
    private final ObjectDef mode;

    StatusFormatter(Publisher state, Publisher point, Slot channel, ObjectDef mode) {
        this.state = state;
        this.point = point;
        this.channel = channel;
        this.mode = mode;
    }

    public final Object evaluate(Publisher[] inputs) {
        boolean running = isSet(state.getValue());
        Object where = point.getValue();
        int position = where instanceof Number ? ((Number) where).intValue() : 0;
        boolean here = position == 0 || position == channel.getPosition();
        return running && here ? new BooleanResult(true, TestModeRules.getTestName(mode)) : new BooleanResult(false, null);
    }

    private static boolean isSet(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return value instanceof Number && ((Number) value).intValue() != 0;
    }
}
