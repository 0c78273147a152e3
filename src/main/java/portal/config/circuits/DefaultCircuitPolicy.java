package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CircuitViewModel;

/**
 * Takes every connectable: each one maps to itself, and nothing beyond the connectables is
 * watched.
 */
final class DefaultCircuitPolicy implements ValueSource
{
    public Collection collect(CircuitViewModel model)
    {
        return new ArrayList();
    }

    public Object transform(Object connectable, CircuitViewModel model)
    {
        return connectable;
    }
}
