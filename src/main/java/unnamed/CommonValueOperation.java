/*
 * Combines several list publishers into one value. operate returns the shared value when every
 * entry of every operand equals the first one, and the fallback as soon as any entry differs.
 * inverse writes one value into every entry of every operand.
 */
package unnamed;

import portal.publishers.ListPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

final class CommonValueOperation implements TwoWayOperation {

    private final Object fallback;
    private final ListPublisher[] operands;

	public CommonValueOperation(Object fallback, ListPublisher ... selectors) {
		this.fallback = fallback;
		operands = selectors;
	}


    public final Operand[] getOperands() {
        return operands;
    }

    public final Object operate() {
        // Needs at least one operand that has a first value. Example: entries [A, A] and [A] give
        // A, while [A, B] gives the fallback. The comparison calls firstValue.equals, so a null
        // first value throws.
        Object firstValue = operands[0].getValues().get(0);
        ListPublisher[] allSelectors;
        int length = (allSelectors = operands).length;
        for (int i = 0; i < length; i++) {
            ListPublisher selector = allSelectors[i];
            for (int j = 0; j < selector.getValueCount(); j++) {
                if (!firstValue.equals(selector.getValueAt(j))) {
                    return fallback;
                }
            }
        }

        return firstValue;
    }

    public final void inverse(Object value) {
        ListPublisher[] allSelectors;
        int length = (allSelectors = operands).length;
        for (int i = 0; i < length; i++) {
            ListPublisher selector = allSelectors[i];
            for (int j = 0; j < selector.getValueCount(); j++) {
                selector.setValueAt(j, value);
            }
        }
    }
}
