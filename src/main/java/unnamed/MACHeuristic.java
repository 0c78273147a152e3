package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Whether a slot may use the shared mirror port list: the list is unused (zero) or the slot's own
 * view of it (which reads zero while another slot is selected) is set.
 */
final class MACHeuristic implements ExpressionFunction {

    private final Publisher slotList;
    private final Publisher list;

    private MACHeuristic(Publisher slotList, Publisher list) {
        this.slotList = slotList;
        this.list = list;
    }

    /** A Boolean publisher, read again when either list changes. */
    static Publisher combine(Publisher slotList, Publisher list) {
        return new OperationExpression(new MACHeuristic(slotList, list), slotList, list);
    }

    public final Object evaluate(Publisher[] operands) {
        return IncrementOperation.toBoolean(((Decimal) list.getValue()).intValue() == 0
                || ((Decimal) slotList.getValue()).intValue() != 0);
    }
}
