/*
 * Condition that is true exactly when the wrapped condition evaluates false for the same
 * variables. Equality and hash code go through ReflectionHelper rather than object identity.
 */
package unnamed;

import java.util.Map;

public final class NegatedCondition
    implements Range, portal.config.circuits.Condition
{

    private final portal.config.circuits.Condition inner;

    public NegatedCondition(portal.config.circuits.Condition cond)
    {
        inner = cond;
    }

    public final boolean evaluate(Map variables)
    {
        if(!inner.evaluate(variables))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean equals(Object other)
    {
        return ReflectionHelper.equalsDeep(this, other);
    }

    public final int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }
}
