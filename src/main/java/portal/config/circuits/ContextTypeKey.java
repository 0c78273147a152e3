/*
 * Immutable key made of a context id, a circuit type and a circuit kind, with equals and hashCode
 * both delegated to ReflectionHelper. The fields are package-visible, so code in this package
 * reads them directly.
 */
package portal.config.circuits;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class ContextTypeKey implements ValueChangeListener2 {
    final wmt.common.framework.ContextId _context;
    final wmt.common.framework.CircuitType _type;
    final CircuitKind _subConnectable;

    public ContextTypeKey(wmt.common.framework.ContextId context, wmt.common.framework.CircuitType type, CircuitKind subConnectable) {
        this._subConnectable = subConnectable;
        this._context = context;
        this._type = type;
    }

    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final String toString() {
        return _context + "," + _type + "," + _subConnectable;
    }
}
