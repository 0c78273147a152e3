/*
 * Wraps a single-selection FilterListModel and hands out the same object as both the list model
 * and the selection model. setSelected selects the item, visits the registered listeners and then
 * clears the filter, in that order. The arrow-style moves and reselect all work through that same
 * model.
 */
package unnamed;

import java.util.Collection;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public final class FilterableSelector {
    private final FilterListModel list;
    
    private final SortedSetMap listeners = new SortedSetMap();
    
    public FilterableSelector(Collection items) {
        list = new FilterListModel(items);
        // Single selection means getSelected always refers to one item.
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    
    public final ListModel getModel() {
        return list;
    }
    
    public final ListSelectionModel getSelectionModel() {
        return list;
    }
    
    public final void addListener(ForwardingListener listener) {
        listeners.add(0, listener);
    }
    
    public final void setSelected(Object t) {
        list.selectItem(t);
        listeners.forEachValue(new ContextVisitor(this));
        // The filter is reset to empty after every selection, so the full list shows again.
        setFilter("");
    }
    
    public final Object getSelected() {
        return list.getSelectedItem();
    }
    
    public final void setFilter(String filter) {
        list.setFilter(filter);
    }
    
    public final void selectNext() {
        list.moveSelection(1);
    }
    
    public final void selectPrevious() {
        list.moveSelection(-1);
    }
    
    public final void reselect() {
        // Re-runs setSelected with the current item, so listeners are notified again and the
        // filter is cleared without changing the choice.
        setSelected(list.getSelectedItem());
    }
}
