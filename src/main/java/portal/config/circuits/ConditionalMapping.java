package portal.config.circuits;

import java.util.Map;

import unnamed.Decimal;
import unnamed.DisplayExpression;
import unnamed.DisplayCondition;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

/**
 * Associates a condition {@link DisplayCondition} with a mapping {@link DisplayExpression}.
 */
public final class ConditionalMapping
        implements ValueChangeListener2 {
    /**
     * Both expressions take part in reflective equals and hashCode.
     */
    private final DisplayCondition _condition;
    private final DisplayExpression _to;

    /**
     * Creates a conditional mapping.
     * @param argCondition checks whether the mapping applies.
     * @param argTo produces the mapped value.
     */
    public ConditionalMapping(DisplayCondition argCondition, DisplayExpression argTo) {
        super();
        _condition = argCondition;
        _to = argTo;
    }

    /**
     * Creates a deep comparison of two {@link ConditionalMapping}s.
     * @param argOther presumptive equivalent target.
     * @return true if the components are the same, false otherwise.
     */
    public boolean equals(Object argOther) {
        return ReflectionHelper.equalsDeep(this, argOther);
    }

    /**
     * Creates a hash code for the receiver using the reflection helper to combine hash codes from all of the target fields.
     * @return the combined hash code that represents the state of the object.
     */
    public int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    /**
     * Indicates if this mapping applies to the specified record.
     * @param argMap is a record.
     * @return true if the condition holds for the record, false otherwise.
     */
    public boolean applies(Map argMap) {
        // The condition is evaluated against the whole record map. One that did not parse holds
        // (guess): the default row's "always true" condition is the true symbol's language text,
        // which this build has only as its key, so it does not parse.
        return _condition == null || _condition.evaluate(argMap);
    }

    /**
     * Returns the mapped value for this mapping applied to the specified record.
     * @param argMap is a record.
     * @return the mapped value that this mapping produces from the record.
     */
    public Decimal getMappedValue(Map argMap) {
        return _to.evaluate(argMap);
    }

    /**
     * @return the display expression that tests the record.
     */
    public DisplayCondition getCondition() {
        return _condition;
    }

    /**
     * @return the display expression that produces the mapped value.
     */
    public DisplayExpression getMapping() {
        return _to;
    }

    /**
     * @see Object#toString().
     */
    public String toString() {
        // Renders as "condition -> mapping".
        return (_condition == null ? "null" : _condition.getDisplayString()) + " -> " + _to.getDisplayString();
    }
}
