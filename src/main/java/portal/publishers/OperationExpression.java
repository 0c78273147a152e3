package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * A publisher whose value is computed by an {@link ExpressionFunction} from its operands. The value is
 * computed while the publisher has listeners, whenever an operand changes; it is unbound while
 * an operand is unbound or the function returns null. Callers give the function before, between
 * or after the operands.
 */
public class OperationExpression implements DescribedTreeNode, Publisher, Operation {
    /** The names functions give the writer that takes a value back to the operands. */
    static final Operand.Names INVERSE = new Operand.Names(new String[] {"setValue", "invert", "assign", "update", "apply", "inverse"},
            Object.class, Publisher[].class);

    private final ExpressionFunction function;
    private final Publisher[] operands;
    private final FlagPublisher cell;

    public OperationExpression(ExpressionFunction function, Operand... operands) {
        this.function = function;
        this.operands = wrap(operands);
        this.cell = new FlagPublisher(this.operands, new Recompute(this));
    }

    public OperationExpression(Operand first, ExpressionFunction function, Operand... rest) {
        this(function, join(new Operand[] { first }, rest));
    }

    public OperationExpression(Operand first, Operand second, ExpressionFunction function) {
        this(function, new Operand[] { first, second });
    }

    public OperationExpression(Operand first, Operand second, Operand third, ExpressionFunction function) {
        this(function, new Operand[] { first, second, third });
    }

    public OperationExpression(Operand[] operands, ExpressionFunction function, Operand... rest) {
        this(function, join(operands, rest));
    }

    /** The expression of an operation: its result, from its operands; values set go to its inverse. */
    public OperationExpression(TwoWayOperation operation) {
        this(new OperationFunction(operation), operation.getOperands());
    }

    /** Same as the constructor with the function first. */
    public static OperationExpression create(ExpressionFunction function, Operand... operands) {
        return new OperationExpression(function, operands);
    }

    private static Operand[] join(Operand[] a, Operand[] b) {
        Operand[] all = new Operand[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static Publisher[] wrap(Operand[] operands) {
        Publisher[] publishers = new Publisher[operands.length];
        for (int i = 0; i < operands.length; i++) {
            publishers[i] = OperandWrapper.wrapOperand(operands[i]);
        }
        return publishers;
    }

    /** Computes the value again from the operands. */
    final void recompute() {
        Diagnostics state = Diagnostics.EMPTY;
        boolean bound = true;
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isBound()) {
                bound = false;
                state = state.merge(operands[i].getState());
            }
        }
        Object value = bound ? function.evaluate(operands) : null;
        cell.setState(state);
        if (value == null) {
            cell.reset();
        } else {
            cell.setValue(value);
        }
    }

    public Object getValue() {
        if (!cell.hasListeners()) {
            // Nobody keeps the value up to date: compute it now.
            recompute();
        }
        return cell.getValue();
    }

    /**
     * Writes the value back through the function's writer (setValue, invert or assign with the
     * value and the operands); refused when the function has none.
     */
    public boolean setValue(Object value) {
        if (INVERSE.isWritten(function)) {
            INVERSE.invoke(function, value, operands);
            return true;
        }
        return false;
    }

    public boolean isBound() {
        if (!cell.hasListeners()) {
            recompute();
        }
        return cell.isBound();
    }

    public boolean isReadOnly() {
        return !INVERSE.isWritten(function);
    }

    public Diagnostics getState() {
        return cell.getState();
    }

    public void addListener(Notifiable listener) {
        cell.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        cell.removeListener(listener);
    }

    public boolean hasListeners() {
        return cell.hasListeners();
    }

    /** The operands. */
    public Publisher[] getOperands() {
        return operands.clone();
    }

    public String getDescription() {
        return "OperationExpression " + function;
    }

    public Object[] getChildren() {
        return (Object[]) operands.clone();
    }

    /** An operation seen as a function with a writer. */
    private static final class OperationFunction implements ExpressionFunction {
        private final TwoWayOperation operation;

        OperationFunction(TwoWayOperation operation) {
            this.operation = operation;
        }

        public Object evaluate(Publisher[] operands) {
            return operation.operate();
        }

        public void setValue(Object value, Publisher[] operands) {
            operation.inverse(value);
        }

        public String toString() {
            return String.valueOf(operation);
        }
    }

    /** Recomputes the expression when an operand changes. */
    private static final class Recompute implements Notifiable {
        private final OperationExpression expression;

        Recompute(OperationExpression expression) {
            this.expression = expression;
        }

        public void run() {
            expression.recompute();
        }
    }
}
