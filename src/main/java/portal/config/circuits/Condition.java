/*
 * A boolean test over a map of named values that also listens for value changes.
 */
package portal.config.circuits;

import java.util.Map;

import unnamed.ValueChangeListener2;

public interface Condition extends ValueChangeListener2
{
    boolean evaluate( Map map );
}
