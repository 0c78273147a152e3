/*
 * A value source configured through setup with a source, a circuit view model and two further
 * objects.
 */
package portal.config.circuits;

import unnamed.CircuitViewModel;

public interface ConnectableFactory extends ValueSource
{
    void setup( Object source, CircuitViewModel viewModel, Object o1, Object o2 );

    Object getValue();
}
