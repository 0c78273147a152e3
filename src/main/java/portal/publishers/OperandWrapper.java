/*
 * Adapts a plain Operand to the Publisher interface. Binding, read-only, state and listener calls
 * pass straight to the wrapped operand, getValue returns the operand object itself, and setValue
 * always throws. wrapOperand returns operands that are already Publishers unchanged, so a
 * publisher never gets wrapped twice.
 */
package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Wraps an operand with the Publisher interface.
 */
public class OperandWrapper implements DescribedTreeNode, Publisher {
	private final Operand source;

	public OperandWrapper(Operand operand) {
		// Null is rejected here only when assertions are enabled; otherwise the delegating calls
		// below would throw NullPointerException.
		assert operand != null;
		source = operand;
	}

	/**
	 * Returns the wrapped operand.
	 * 
	 */
	public final Object getValue() {
		// The published value is the operand object, not a value read from it.
		return source;
	}

	/**
	 * Not supported
	 * 
	 */
	public final boolean setValue(Object newVal) {
		throw new UnsupportedOperationException(
				"cannot set published table use get and set cells");
	}

	public boolean isBound() {
		return source.isBound();
	}

	public final boolean isReadOnly() {
		return source.isReadOnly();

	}

	public final Diagnostics getState() {
		return source.getState();

	}

	public final void addListener(Notifiable c) {
		source.addListener(c);
	}

	public final void removeListener(Notifiable c) {
		source.removeListener(c);

	}

	public final boolean hasListeners() {
		return source.hasListeners();
	}

	public String getDescription() {
		return null;

	}

	public Object[] getChildren() {
		return new Object[] { source };
	}

	public static Publisher wrapOperand(Operand cell) {
		if (cell instanceof Publisher)
			return (Publisher) cell;

		return new OperandWrapper(cell);

	}

}
