/*
 * Creates, reads and maps circuit binding sets that map port ranges to ports, all built with the
 * priority given at construction. defaultFor binds every slot of a module type, readPreferences
 * rebuilds a set from stored keys, and map builds one from a table.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import portal.config.circuits.PortRange;
import portal.publishers.ColumnTable;

import unnamed.Slot;
import unnamed.ValueMapper;
import unnamed.Applicator;

import wmt.common.framework.ModuleType;

final class SchedulerPrefsFactory implements ValueMapper {
    private final Integer priority;
    
    public SchedulerPrefsFactory(final Integer priority) {
        this.priority = priority;
    }
    
    /**
     * Each preference key is read as an integer range shifted with add(-1), and its value is
     * parsed into entries; a malformed key becomes an IllegalArgumentException that ends the load.
     */
    private CircuitBindingSet loadFromPreferences(final Preferences prefs) {
        final Map bindings = new HashMap();
        try {
            for (final String key : prefs.keys()) {
                try {
                    bindings.put(PortRange.parseIntegerRange(key).add(-1), CircuitBindingSet.parseEntries(prefs.get(key, "")));
                }
                catch (NumberFormatException exception) {
                    throw new IllegalArgumentException(exception);
                }
            }
        }
        catch (BackingStoreException ex) {}
        return new CircuitBindingSet(bindings, this.priority, 0);
    }
    
    @Override
    public final Applicator map(final Object value) {
        // Builds the set from the table with fromTable, using the same priority.
        return CircuitBindingSet.fromTable((ColumnTable)value, this.priority);
    }
    
    @Override
    public final Object defaultFor(final ModuleType type) {
        // The default binds every slot of the module type, with duplicates dropped by the set, to
        // PortRange(0).
        final Map initial = new HashMap();
        final Collection ports = new HashSet(Arrays.asList(Slot.slotsOf(type)));
        initial.put(new PortRange(0), ports);
        return new CircuitBindingSet(initial, this.priority, 0);
    }
    
    @Override
    public final Object readPreferences(final Preferences prefs) {
        return loadFromPreferences(prefs);
    }
}
