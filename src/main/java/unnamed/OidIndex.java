/*
 * Keeps alarm descriptors in an insertion-ordered list plus two maps, one keyed by event OID and
 * one by index, so each OID and each index appears at most once. findByOid reads the OID map, and
 * the index map serves only the duplicate check. sortedArray sorts the list in place by the
 * descriptors' natural order, at most once between changes, and returns a new array. clearAll
 * empties all three collections and clears the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;

/**
 * Create an index of the alarm.
 */
public final class OidIndex {
    private final List orderedEntries;
    private final Map oidMap;
    private final Map indexMap;
    /**
     * True only while the list is known to be in sorted order.
     */
    private boolean sorted;

    public OidIndex() {
        this.orderedEntries = new ArrayList();
        this.oidMap = new HashMap();
        this.indexMap = new HashMap();
        this.sorted = false;
    }

    public final AlarmDescriptor findByOid(final EventOID key) {
        return (AlarmDescriptor) this.oidMap.get(key);
    }

    public final void clearAll() {
        this.sorted = false;
        this.orderedEntries.clear();
        this.oidMap.clear();
        this.indexMap.clear();
    }

    public final AlarmDescriptor[] sortedArray() {
        if (!this.sorted) {
            Collections.sort(this.orderedEntries);
            this.sorted = true;
        }
        return (AlarmDescriptor[]) this.orderedEntries.toArray(new AlarmDescriptor[this.orderedEntries.size()]);
    }

    public final void addEntry(final AlarmDescriptor alarmDescriptor) {
        // Both checks run before anything changes, so a rejected descriptor leaves the index as it
        // was. A second descriptor with an OID already present, for example, throws an exception
        // naming both descriptors.
        if (this.oidMap.containsKey(alarmDescriptor.getEventId())) {
            throw new IllegalArgumentException("Duplicate OID: " + alarmDescriptor + ", " + this.oidMap.get(alarmDescriptor.getEventId()));
        }
        if (this.indexMap.containsKey(CheckBoxSlotSelectorWidget.boxInteger(alarmDescriptor.getIndex()))) {
            throw new IllegalArgumentException("Duplicate Index: " + alarmDescriptor + ", " + this.indexMap.get(CheckBoxSlotSelectorWidget.boxInteger(alarmDescriptor.getIndex())));
        }
        // Adding an entry resets sorted, so the next call to sortedArray sorts the list again.
        this.sorted = false;
        this.orderedEntries.add(alarmDescriptor);
        this.oidMap.put(alarmDescriptor.getEventId(), alarmDescriptor);
        this.indexMap.put(new Integer(alarmDescriptor.getIndex()), alarmDescriptor);
    }
}
