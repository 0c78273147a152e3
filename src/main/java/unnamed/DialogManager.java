package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Dependency;
import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;

/**
 * The named selection of values shown for one module type. The report tables offer their values
 * group by group; reload lets the user pick the selection from them in a
 * {@link ListSelectionDialog}, and keeps the choice as the module's default. Listeners hear of
 * each new selection.
 */
public final class DialogManager implements Dependency {
    private final ModuleType moduleType;
    private final PreferenceStore store = new PreferenceStore(AppPreferences.getSubNode(), NamedItemSource.factory);
    private final List groups = new ArrayList();
    private final List listeners = new ArrayList();
    private NamedItemSource current;

    public DialogManager(ModuleType moduleType) {
        this.moduleType = moduleType;
        current = (NamedItemSource) store.loadDefault(moduleType);
    }

    /** The current selection. */
    public NamedItemSource current() {
        return current;
    }

    public NamedItemSource getItems() {
        return current;
    }

    /** Starts a group of values offered under the name. */
    public void beginGroup(String name) {
        groups.add(new Object[] {name, new ArrayList()});
    }

    /** Offers a value in the group begun last. */
    public void addValue(String name, Object value) {
        if (groups.isEmpty()) {
            beginGroup("");
        }
        List values = (List) ((Object[]) groups.get(groups.size() - 1))[1];
        if (!values.contains(name)) {
            values.add(name);
        }
    }

    /** Lets the user choose the selection among the values offered. */
    public void reload() {
        LabeledOptions[] options = new LabeledOptions[groups.size()];
        for (int i = 0; i < options.length; i++) {
            Object[] group = (Object[]) groups.get(i);
            List values = (List) group[1];
            options[i] = new LabeledOptions((String) group[0], (String[]) values.toArray(new String[values.size()]));
        }
        NamedItemSource chosen = ListSelectionDialog.show(MainFrame.getInstance(), moduleType, current, options);
        if (chosen != current) {
            current = chosen;
            if (chosen.getTitle() == null || chosen.isReadOnly()) {
                store.resetDefault(moduleType);
            } else {
                store.setDefault(moduleType, chosen.getTitle(), chosen);
            }
            for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
                ((Callback2) i.next()).update();
            }
        }
    }

    public void addListener(Callback2 listener) {
        listeners.add(listener);
    }

    public void removeListener(Callback2 listener) {
        listeners.remove(listener);
    }
}
