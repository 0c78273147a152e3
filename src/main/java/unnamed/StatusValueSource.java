package unnamed;

import java.util.Arrays;
import java.util.Collection;

import portal.config.circuits.ValueSource;
import portal.publishers.Publisher;

/**
 * Gives the label of the module type of each context (its status publisher), which the main
 * panel's selection rows are matched against.
 */
final class StatusValueSource implements ValueSource {

    public final Collection collect(CircuitViewModel model) {
        return Arrays.asList(new Publisher[] { model.getStatusPublisher() });
    }

    public final Object transform(Object value, CircuitViewModel model) {
        return model.getStatusPublisher().getValue();
    }
}
