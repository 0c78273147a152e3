/*
 * Two-way operation whose result is the configured protection types, kept only where both child
 * operations also return them. It starts from ToggleableType.asList of the types and retains
 * against each child's result in turn. Its operands are the primary's followed by the secondary's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import wmt.common.framework.ProtectionType;

/**
 * Intersects the protection types with the results of two operations.
 */
final class IntersectionOperation implements Range, TwoWayOperation {
    public IntersectionOperation(OperationResolver resolver, TwoWayOperation primaryOp, TwoWayOperation secondaryOp, ProtectionType... protectionTypes) {
        this.resolver = resolver;
        this._primaryOp = primaryOp;
        this._secondaryOp = secondaryOp;
        this._protectionTypes = protectionTypes;
    }

    /**
     * The two operand arrays are concatenated without removing duplicates, so an operand that both
     * children share appears twice.
     */
    public final Operand[] getOperands() {
        List operands = new ArrayList();
        operands.addAll(Arrays.asList(_primaryOp.getOperands()));
        operands.addAll(Arrays.asList(_secondaryOp.getOperands()));
        return (Operand[]) operands.toArray(new Operand[0]);
    }

    public final void inverse(List result) {

    }

    /**
     * Example: types A, B and C, primary yielding A and C, and secondary yielding C and B leave
     * only C; an empty type array or an empty child result leaves the list empty.
     */
    public final List operate() {
        List result = ToggleableType.asList(_protectionTypes);
        result.retainAll((Collection) _primaryOp.operate());
        result.retainAll((Collection) _secondaryOp.operate());
        return result;
    }

    /**
     * Equality and hashing both delegate to ReflectionHelper, so the two stay consistent with each
     * other.
     */
    public final boolean equals(Object other) {
        return ReflectionHelper.equalsDeep(this, other);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final void inverse(Object result) {
        List listResult = (List) result;
    }

    /**
     * holds a reference to a resolver
     */
    final OperationResolver resolver;

    /**
     * holds the protection types to intersect
     */
    private final ProtectionType _protectionTypes[];

    private final TwoWayOperation _primaryOp;

    private final TwoWayOperation _secondaryOp;
}
