/*
 * Wraps a ProtectionType with an enabled flag and, when disabled, a reason. The one-argument
 * constructor gives an enabled entry with an empty reason, and the two-argument one a disabled
 * entry. Static helpers wrap arrays as enabled entries and unwrap collections, with or without
 * dropping disabled ones. They also build publisher expressions for the type and the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ProtectionType;

public final class ToggleableType implements Range {
    private final ProtectionType _type;
    final boolean _enabled;
    private final String _reasonDisabled;

    public ToggleableType(final ProtectionType type) {
        _type = type;
        _enabled = true;
        _reasonDisabled = "";
    }

    public ToggleableType(final ProtectionType type, final String reasonDisabled) {
        _type = type;
        _enabled = false;
        _reasonDisabled = reasonDisabled;
    }
    
    /**
     * Equality and hash code both go through ReflectionHelper; keep them changing together.
     */
    public boolean equals(final Object o) { return ReflectionHelper.equalsDeep( this, o ); }
    public int hashCode() { return ReflectionHelper.hashCode( this ); }

    public static List asList(final ProtectionType[] array) {
        final List list = new ArrayList();
        for (final ProtectionType type : array) list.add(new ToggleableType(type));
        return list;
    }

    public boolean isEnabled() { return _enabled; }
    public ProtectionType getType() { return _type; }

    /**
     * Returns the unwrapped ProtectionTypes of enabled entries only, so [A enabled, B disabled]
     * gives [A]. Every element must be a ToggleableType, or the cast fails.
     */
    public static Collection removeDisabled(final Collection values) {
        final Collection result = new ArrayList();
        for (final Iterator iterator = values.iterator(); iterator.hasNext(); ) {
            final ToggleableType type = (ToggleableType) iterator.next();
            if (type.isEnabled()) result.add(type._type);
        }

        return result;
    }

    /**
     * Unwraps every entry whatever its flag, keeping order.
     */
    public static List strip(final Collection types) {
        final List result = new ArrayList();
        for (final Iterator iterator = types.iterator(); iterator.hasNext(); ) {
            final ToggleableType type = (ToggleableType) iterator.next();
            result.add(type._type);
        }

        return result;
    }
    
    /**
     * Produces the type name, a colon and the flag, such as name:true.
     */
    public String toString() { return this._type.getName() + ":" + this._enabled; }

  public final String getReason() { return this._reasonDisabled; }
    
    /**
     * Applies a TypeFunction built on the same publisher it takes as operand; makeIsEnabled does
     * the same with EnabledFlagFunction.
     */
    public static portal.publishers.Publisher makeType(final portal.publishers.Publisher o) { return new portal.publishers.OperationExpression(new TypeFunction(o), o); }
    public static portal.publishers.Publisher makeIsEnabled(final portal.publishers.Publisher o) { return new portal.publishers.OperationExpression(new EnabledFlagFunction(o), o); }
}
