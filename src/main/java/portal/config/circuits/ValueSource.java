/*
 * Collects values from a circuit view model and transforms single values against one.
 */
package portal.config.circuits;

import java.util.Collection;

import unnamed.CircuitViewModel;

public interface ValueSource
{
    Collection collect( CircuitViewModel circuitViewModel );

    Object transform( Object obj, CircuitViewModel circuitViewModel );
}
