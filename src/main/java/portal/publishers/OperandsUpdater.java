/*
 * On each change, resets the owner's publisher if any operand is unbound. Otherwise it gathers
 * every operand value in order, validates the list and flips the publisher's Boolean.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;
import unnamed.IncrementOperation;
import unnamed.ReflectionHelper;

/**
 * OperandsUpdater collects the values of its operands and sets the owner's
 * publisher to a new boolean value.
 */
final class OperandsUpdater implements unnamed.Notifiable {
    private Publisher[] operands;

    private OperandsOwner owner;

    OperandsUpdater(OperandsOwner owner, Publisher[] operands) {
        this.owner = owner;
        this.operands = operands;
    }

    public final void onChange() {
        OperandsOwner h = owner;

        Publisher[] copy = operands;
        List values = new ArrayList();
        for (int i = 0; i < copy.length; ++i) {
            Publisher j = copy[i];
            // Stops at the first unbound operand, so later operands are not read.
            if (!j.isBound()) {
                h.publisher.reset();
                return;
            }

            values.add(j.getValue());
        }

        unnamed.ReflectionHelper.validate(values);
        // Writes true only when the publisher is bound and currently false. A bound true therefore
        // becomes false, and an unbound publisher receives false.
        h.publisher.setValue(unnamed.IncrementOperation.toBoolean(h.publisher.isBound()
                && false == ((Boolean) h.publisher.getValue()).booleanValue()));
    }
}
