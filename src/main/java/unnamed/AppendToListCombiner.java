/*
 * Builds a new list with the elements of the source publisher's current collection followed by the
 * view's value, without changing the source collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class AppendToListCombiner implements ExpressionFunction {
    private Publisher source;
    private TimerView view;

    AppendToListCombiner(final TimerView view, final Publisher currentArray) {
        this.view = view;
        source = currentArray;
    }

    public Object combine(final Publisher[] has) {
        // Copies the source value, which must be a Collection, before appending.
        final ArrayList newList = new ArrayList((Collection) source.getValue());
        newList.add(view.value);
        return newList;
    }
}
