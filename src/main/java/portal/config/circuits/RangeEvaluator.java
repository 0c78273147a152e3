/*
 * Listener contract that computes a decimal from a map of inputs.
 */
package portal.config.circuits;

import java.util.Map;

import unnamed.Decimal;
import unnamed.ValueChangeListener2;

public interface RangeEvaluator
    extends ValueChangeListener2
{

    public abstract Decimal evaluate(Map map);
}
