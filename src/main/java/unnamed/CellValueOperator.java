/*
 * Two-way operation over a Pair-valued publisher: operate reads the pair's first element, and
 * inverse replaces that element while keeping the second, so Pair(a, b) with inverse(c) becomes
 * Pair(c, b).
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class CellValueOperator implements TwoWayOperation {
	private Publisher target;
	
	CellValueOperator(Publisher publisher) {
		target = publisher;
	}
	
	public final Operand[] getOperands() {
		return new Operand[] {target};
	}
	
	public final void inverse(Object o) {
		target.setValue(Pair.create(o, ((Pair) target.getValue())._y));
	}
	
	public final Object operate() {
		return ((Pair) target.getValue())._x;
	}
}
