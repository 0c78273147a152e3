package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.Operand;

/**
 * Several operands seen as one: bound while all are bound, with their merged state; a listener
 * added here is added to each of them.
 */
final class OperandGroup implements Operand {
    private final Operand[] operands;
    private int listenerCount;

    OperandGroup(Operand[] operands) {
        this.operands = operands;
    }

    public boolean isBound() {
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isBound()) {
                return false;
            }
        }
        return true;
    }

    public boolean isReadOnly() {
        return true;
    }

    public Diagnostics getState() {
        Diagnostics state = Diagnostics.EMPTY;
        for (int i = 0; i < operands.length; i++) {
            state = state.merge(operands[i].getState());
        }
        return state;
    }

    public void addListener(Notifiable listener) {
        for (int i = 0; i < operands.length; i++) {
            operands[i].addListener(listener);
        }
        listenerCount++;
    }

    public void removeListener(Notifiable listener) {
        for (int i = 0; i < operands.length; i++) {
            operands[i].removeListener(listener);
        }
        listenerCount = Math.max(0, listenerCount - 1);
    }

    public boolean hasListeners() {
        return listenerCount > 0;
    }

    /** Same as {@link #getState}. */
    public Diagnostics getDiagnostics() {
        return getState();
    }

    /** Same as {@link #addListener}. */
    public void addCallback(Notifiable listener) {
        addListener(listener);
    }

    /** Same as {@link #removeListener}. */
    public void removeCallback(Notifiable listener) {
        removeListener(listener);
    }

    /** Same as {@link #hasListeners}. */
    public boolean isActive() {
        return hasListeners();
    }
}
