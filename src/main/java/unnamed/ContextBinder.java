package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

public final class ContextBinder {
    PublisherHolder owner;
    final ComponentBinder listenerPool = new ComponentBinder();
    Publisher rows;

    /**
     * Binds the given table and scope to the component.
     */
    public final void bind(Scope scope, SavedStatesKey target, JComponent component, PublisherHolder holder) {
        // The holder must be set before the refresh listener can call switchKey.
        owner = holder;
        rows = scope.buildRows(target, new HashMap());
        List list;
        (list = new ArrayList()).add(holder.getPublisher());
        list.add(rows);
        list.addAll(Arrays.asList(holder.getPublishers()));
        listenerPool.attach((Dependency[]) list.toArray(new Dependency[0]), component,
                new BinderKeySwitcher(this));
    }

    /**
     * Moves the holder from the old key to the new one: the old key's state is kept in the
     * rows map, and the new key's stored state is restored, or a fresh state is set up.
     */
    static boolean switchKey(ContextBinder binder, Object oldKey, Object newKey) {
        // Nothing happens for equal keys or when either key is null; returns whether a switch took
        // place.
        if (!Preconditions.equalsNullSafe(oldKey, newKey) && oldKey != null && newKey != null) {
            SavedState state;
            // A null saved state leaves any earlier entry for the old key in place.
            if ((state = binder.owner.saveState(oldKey)) != null) {
                ((Map) binder.rows.getValue()).put(oldKey, state);
            }
            SavedState saved;
            if ((saved = (SavedState) ((Map) binder.rows.getValue()).get(newKey)) == null) {
                binder.owner.initState(newKey);
            } else {
                saved.restore(binder.owner);
            }
            return true;
        }
        return false;
    }
}
