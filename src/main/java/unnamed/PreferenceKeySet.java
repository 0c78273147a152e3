package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A named set of chosen items (the items shown as available), stored as one preferences node with
 * the items under the keys "0", "1", ... in order. A null name stands for an unsaved selection.
 */
public final class PreferenceKeySet implements NamedItemSource {
    private final String name;
    private final List items;

    public PreferenceKeySet(String name, List items) {
        this.name = name;
        this.items = new ArrayList(items);
    }

    /** Reads the set stored in the node; the node's name is the set's name. */
    public PreferenceKeySet(Preferences node) {
        this.name = node.name();
        this.items = new ArrayList();
        try {
            String[] keys = node.keys();
            Arrays.sort(keys, new Comparator() {
                public int compare(Object a, Object b) {
                    return Integer.parseInt((String) a) - Integer.parseInt((String) b);
                }
            });
            for (int i = 0; i < keys.length; i++) {
                items.add(node.get(keys[i], ""));
            }
        } catch (BackingStoreException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (NumberFormatException e) {
            // A node written by something else cannot be read as a set.
            throw new IllegalArgumentException(e.toString());
        }
    }

    public final void save(Preferences prefs) {
        for (int i = 0; i < items.size(); i++) {
            prefs.put(String.valueOf(i), (String) items.get(i));
        }
    }

    /** True for the items of the set. */
    public final boolean matches(String text) {
        return items.contains(text);
    }

    public final String getTitle() {
        return name;
    }

    public final boolean isReadOnly() {
        return false;
    }

    public final List getItems() {
        return new ArrayList(items);
    }

    public final boolean equals(Object o) {
        if (!(o instanceof PreferenceKeySet)) {
            return false;
        }
        PreferenceKeySet other = (PreferenceKeySet) o;
        return (name == null ? other.name == null : name.equals(other.name)) && items.equals(other.items);
    }

    public final int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + items.hashCode();
    }
}
