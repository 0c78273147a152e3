/*
 * Value source that turns a CircuitConnectable into a CircuitEndpoint row, taking its name,
 * status, group and state from the view model's publishers. collect returns exactly the four
 * publishers that transform reads.
 */
package portal.config.circuits;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import unnamed.CircuitViewModel;

final class ConnectableRowFactory implements ValueSource {
    public final Collection collect(CircuitViewModel model) {
        return Arrays.asList(new portal.publishers.Publisher[]{
                model.getStatusPublisher(), model.getRefPublisher(), model.getGroup(), model.getStatePublisher()});
    }

    public final Object transform(Object o, CircuitViewModel model) {
        CircuitConnectable connectable = (CircuitConnectable) o;
        CircuitViewModel model2 = model;
        CircuitConnectable connectable2 = connectable;
        // The name and the state are both looked up by the sub-connectable; a missing state entry
        // gives a null Long.
        return new CircuitEndpoint(connectable2,
                ((NameMapper) model2.getRefPublisher().getValue()).getName(connectable2.getSubConnectable()),
                (String) model2.getStatusPublisher().getValue(),
                (String) model2.getGroup().getValue(),
                (Long) ((Map) model2.getStatePublisher().getValue()).get(connectable2.getSubConnectable()));
    }
}
