package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import portal.publishers.Dependency;
import portal.publishers.ObservableSource;

/**
 * The report groups (controllables) shown in one report table, with the values (cells) they hold.
 * The values are kept sorted by the index of their group's context; listeners hear of every
 * change of a group, after the values were sorted again.
 */
public final class ItemGroup implements Dependency {

    private final String name;
    private final Controllable[] controls;
    private final int options;
    private final ObservableSource dispatcher = new ObservableSource(new ServiceStopper(this));
    private FormattedValue[] values;

    /**
     * @param options   Non-zero when the table shows only the rows its row filter accepts.
     */
    public ItemGroup(String name, Controllable[] controls, int options) {
        this.name = name;
        this.controls = controls;
        this.options = options;
        for (int i = 0; i < controls.length; i++) {
            dispatcher.addDependency(controls[i]);
        }
        sortEntries();
    }

    public String getName() {
        return name;
    }

    public Controllable[] getItems() {
        return controls;
    }

    public Controllable[] getControllables() {
        return controls;
    }

    /** @return The values of all groups, in group order. */
    public synchronized FormattedValue[] getValues() {
        return values;
    }

    /** Same as {@link #getValues}. */
    public FormattedValue[] getFormattedValues() {
        return getValues();
    }

    /** Collects the values of all groups again, sorted by their context index, and tells the listeners. */
    void sortEntries() {
        Set all = new LinkedHashSet();
        for (int i = 0; i < controls.length; i++) {
            all.addAll(controls[i].getItems());
        }
        List sorted = new ArrayList(all);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                return index((FormattedValue) a) - index((FormattedValue) b);
            }
        });
        synchronized (this) {
            values = (FormattedValue[]) sorted.toArray(new FormattedValue[sorted.size()]);
        }
        dispatcher.reset();
    }

    private static int index(FormattedValue value) {
        return value.getExtra() == null ? 0 : value.getExtra().getIndex();
    }

    /** @return True while some group still waits for values. */
    public boolean isActive() {
        for (int i = 0; i < controls.length; i++) {
            if (controls[i].isBusy()) {
                return true;
            }
        }
        return false;
    }

    /** @return True while some group holds values changed since its last reset. */
    public boolean isClearable() {
        for (int i = 0; i < controls.length; i++) {
            if (controls[i].isModified()) {
                return true;
            }
        }
        return false;
    }

    /** @return True if every value of every group is up to date. */
    public boolean isComplete() {
        for (int i = 0; i < controls.length; i++) {
            if (!controls[i].isComplete()) {
                return false;
            }
        }
        return true;
    }

    /** @return True if the table shows only the rows its row filter accepts. */
    public boolean isFiltered() {
        return options != 0;
    }

    /**
     * Starts the measurement of every group, or stops it while it runs: the table's start and
     * stop buttons both ask for this (the one enabled while none runs, the other while one does).
     */
    public void reset() {
        final boolean running = isActive();
        for (int i = 0; i < controls.length; i++) {
            if (running) {
                controls[i].stop();
            } else {
                controls[i].pauseChildren();
            }
        }
    }

    /** Counts every group's values afresh (the table's clear button). */
    public void apply() {
        for (int i = 0; i < controls.length; i++) {
            controls[i].startChildren();
        }
    }

    public void addListener(Notifiable listener) {
        dispatcher.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        dispatcher.removeListener(listener);
    }
}
