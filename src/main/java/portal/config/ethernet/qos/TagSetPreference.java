/*
 * Holds a set of slots as a preset that can be saved, compared with a publisher's current set, and
 * written into that publisher. byKind covers DAC_GE3 and ETH_A, mapping each to a sorted map of
 * preset name to preset. Each module type gets two presets: all slots of that module type, and an
 * empty set.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import portal.publishers.Publisher;

import unnamed.Applicator;
import unnamed.AttributeKeys;
import unnamed.Slot;

import wmt.common.framework.ModuleType;

public final class TagSetPreference implements Applicator {
    public static final EthernetStoreFactory prototype = new EthernetStoreFactory(new TagSetPreference());
    public static final Map byKind;
    static {
        byKind = new HashMap();
        byKind.put(ModuleType.DAC_GE3, buildSubMap(ModuleType.DAC_GE3));
        byKind.put(ModuleType.ETH_A, buildSubMap(ModuleType.ETH_A));
    }
    private final Set selected;

    /**
     * Copies the given slots as they are, without the pruning that the private constructor
     * applies.
     */
    public TagSetPreference(final Collection slots) {
        selected = new HashSet();
        selected.addAll(slots);
    }
    
    private static SortedMap buildSubMap(final ModuleType kind) {
        final TreeMap result = new TreeMap();
        result.put(AttributeKeys.CARD_SLOTS_PRESET.format(false, new String[0]), new TagSetPreference(Slot.slotsOf(kind)));
        result.put(AttributeKeys.EMPTY_PRESET.format(false, new String[0]), new TagSetPreference());
        return result;
    }

    /**
     * Calling this with no slots, as the empty preset and prototype do, gives an empty set.
     */
    private TagSetPreference(final Slot... slots) {
        selected = new HashSet();
        selected.addAll(Arrays.asList(slots));
        pruneRedundant(selected);
    }

    // When any slot has a side, unpaired slots are dropped from the set.
    private static void pruneRedundant(final Set set) {
        boolean anySided = false;
        // The whole set is scanned first, so removal starts only once it is known that a sided
        // slot exists.
        for (final Slot slot : (Set<Slot>) set) {
            if (slot.hasSide()) {
                anySided = true;
            }
        }
        if (anySided) {
            Slot slot;
            for (final Iterator iterator = set.iterator(); iterator.hasNext();) {
                slot = (Slot) iterator.next();
                if (slot.isUnpaired()) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                }
            }
        }
    }
    
    public final void save(final Preferences node) {
        node.put("data", CircuitBindingSet.formatEntries(selected));
    }

    public final boolean applies(final Object object) {
        // Matches when the publisher's value is a set with exactly the same slots, regardless of
        // order.
        return ((Set)((Publisher)object).getValue()).equals(selected);
    }

    public final void apply(final Object object) {
        ((Publisher)object).setValue(selected);
    }
}
