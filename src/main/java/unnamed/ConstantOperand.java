/*
 * Operation that always yields the value given at construction, has no upstream operands and
 * ignores writes back. Equality and hashing are both delegated to ReflectionHelper, so the two
 * stay consistent.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

public final class ConstantOperand implements ValueChangeListener2, TwoWayOperation {
    private final Object _value;

    public ConstantOperand(Object object) {
        this._value = object;
    }

    @Override
    public final Object operate() {
        return this._value;
    }

    @Override
    public final void inverse(Object object) {
    }

    @Override
    public final Operand[] getOperands() {
        // An empty operand array means nothing upstream can cause a recompute.
        return new Operand[0];
    }

    public final boolean equals(Object object) {
        return ReflectionHelper.equalsDeep(this, object);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
