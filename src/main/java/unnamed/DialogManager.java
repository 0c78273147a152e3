package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    /** The values offered, by heading, in the order first offered. */
    private final Map groups = new LinkedHashMap();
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

    /**
     * Starts the values a report table offers at its reload: each reload offers the same values
     * again, so a group offered before is offered once, with the values it holds.
     */
    public void beginGroup(String name) {
    }

    /**
     * Offers a value by its name, under the heading the report table lists it under (the table's
     * header row above it); a value offered again is listed once.
     */
    public void addValue(String heading, Object name) {
        List values = (List) groups.get(heading);
        if (values == null) {
            groups.put(heading, values = new ArrayList());
        }
        if (!values.contains(name)) {
            values.add(name);
        }
    }

    /** Lets the user choose the selection among the values offered. */
    public void reload() {
        LabeledOptions[] options = new LabeledOptions[groups.size()];
        Iterator group = groups.entrySet().iterator();
        for (int i = 0; i < options.length; i++) {
            Map.Entry heading = (Map.Entry) group.next();
            List values = (List) heading.getValue();
            options[i] = new LabeledOptions((String) heading.getKey(), (String[]) values.toArray(new String[values.size()]));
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
                ((Notifiable) i.next()).update();
            }
        }
    }

    public void addListener(Notifiable listener) {
        listeners.add(listener);
    }

    public void removeListener(Notifiable listener) {
        listeners.remove(listener);
    }
}
