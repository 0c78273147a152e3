package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * A publisher over an {@link TwoWayOperation}: its value is the operation's result while all the
 * operands are bound, and a value set on it is pushed back through the operation's inverse.
 */
public class OperationPublisher implements DescribedTreeNode, Publisher {
    private final TwoWayOperation operation;
    private final FlagPublisher cell;

    public OperationPublisher(TwoWayOperation operation) {
        this.operation = operation;
        this.cell = new FlagPublisher(operation.getOperands(), new Recompute(this));
    }

    /** Computes the value again from the operands. */
    final void recompute() {
        Operand[] operands = operation.getOperands();
        Diagnostics state = Diagnostics.EMPTY;
        boolean bound = true;
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isBound()) {
                bound = false;
                state = state.merge(operands[i].getState());
            }
        }
        Object value = bound ? operation.operate() : null;
        cell.setState(state);
        if (value == null) {
            cell.reset();
        } else {
            cell.setValue(value);
        }
    }

    public Object getValue() {
        if (!cell.hasListeners()) {
            recompute();
        }
        return cell.getValue();
    }

    /** Pushes the value back through the operation; the operands' changes update this one. */
    public boolean setValue(Object value) {
        operation.inverse(value);
        return true;
    }

    public boolean isBound() {
        if (!cell.hasListeners()) {
            recompute();
        }
        return cell.isBound();
    }

    public boolean isReadOnly() {
        Operand[] operands = operation.getOperands();
        for (int i = 0; i < operands.length; i++) {
            if (operands[i].isReadOnly()) {
                return true;
            }
        }
        return false;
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

    /** The operation. */
    public TwoWayOperation getOperation() {
        return operation;
    }

    public String getDescription() {
        return "OperationPublisher " + operation;
    }

    public Object[] getChildren() {
        return operation.getOperands();
    }

    /** Recomputes the publisher when an operand changes. */
    private static final class Recompute implements Notifiable {
        private final OperationPublisher publisher;

        Recompute(OperationPublisher publisher) {
            this.publisher = publisher;
        }

        public void run() {
            publisher.recompute();
        }
    }
}
