/*
 * Yields true as soon as the panel's current applicability applies to any node in the source
 * publisher's list, and false when none does or the list is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class FilterApplicabilityPublisher implements ExpressionFunction {
    private Publisher publisher;
    private CircuitPickerPanel controller;
    FilterApplicabilityPublisher(CircuitPickerPanel controller, Publisher source) {
        this.controller = controller;
        publisher = source;
    }

    public Object evaluate(Publisher args[]) {
        Iterator iterator;
        for(iterator = ((List)publisher.get()).iterator(); iterator.hasNext();) {
            FrameworkNode candidate = (FrameworkNode)iterator.next();
            // The applicability is read from the details publisher again for each candidate, not
            // once before the loop.
            if(((Applicability)controller.detailsPublisher.get()).applies(candidate))
                return Booleans.of(true);
        }

        return Booleans.of(false);
    }
}
