/*
 * Combines two ValueChangeListener2 values into a single one.
 */
package portal.config.circuits;

import unnamed.ValueChangeListener2;

public interface ContextCombiner {
    ValueChangeListener2 combine(ValueChangeListener2 lhs, ValueChangeListener2 rhs);
}
