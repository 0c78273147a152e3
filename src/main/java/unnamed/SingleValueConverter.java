/*
 * Binds a circuit entry to one String value held by the binding's status publisher: collect lists
 * that publisher alone, transform reads its value and setup writes the given value to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.config.circuits.ConnectableFactory;

final class SingleValueConverter implements ConnectableFactory {
    public final Collection collect(CircuitViewModel binding) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(binding.getStatusPublisher());
        return arrayList;
    }
    
    public final Object transform(Object object, CircuitViewModel binding) {
        return
            ((String) binding.getStatusPublisher().getCurrentValue());
    }
    
    public final void setup(Object object, CircuitViewModel binding,
                            Object value, Object other) {
        binding.getStatusPublisher()
            .setCurrentValue((String) value);
    }
    
    public final Object getValue() {
        return null;
    }
}
