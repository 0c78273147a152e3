/*
 * Describes a queue scheduler as an arbiter group and an optional weight for each queue, and
 * writes, matches, persists and displays it. The factories and presets build strict-priority,
 * weighted round robin and hybrid layouts. writeTo and apply copy a config into a per-queue table,
 * applies tests whether a table already matches, and save encodes the config into preferences.
 * Equality, hashing, saving and toGroups all treat a strict-priority queue as weight 1, so the
 * weight stored for such a queue never affects comparison.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import portal.publishers.ColumnTable;

import unnamed.Preconditions;
import unnamed.ValueMapper;
import unnamed.Pair;
import unnamed.AttributeKeys;
import unnamed.Applicator;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;

import wmt.common.framework.ModuleType;

import syviza.definition.ArbiterGroup;
import syviza.definition.ProtocolAttributes;

public final class SchedulerConfig implements Applicator {
    static final String PREFERENCE_KEY;
    public static final String DISPLAY_NAME;
    public static ValueMapper FACTORY;
    /**
     * Index i holds the arbiter group of queue i; its length sets how many queues writeTo, save,
     * toGroups and applies visit.
     */
    private final ArbiterGroup[] priorities;
    /**
     * Parallel to priorities; entries may be null, and writeTo then leaves that row's weight as it
     * was.
     */
    private final Integer[] weights;
    
    public static SchedulerConfig strictPriority() {
        final ArbiterGroup[] priorities = new ArbiterGroup[PolicerSettings.NUM_QUEUES];
        final Integer[] weights = new Integer[PolicerSettings.NUM_QUEUES];
        // Every queue gets strict priority and no weight.
        for (int i = 0; i < PolicerSettings.NUM_QUEUES; ++i) {
            priorities[i] = ArbiterGroup.StrictPriority;
            weights[i] = null;
        }
        return new SchedulerConfig(priorities, weights);
    }
    
    private static SchedulerConfig weightedRoundRobin() {
        final ArbiterGroup[] priorities = new ArbiterGroup[PolicerSettings.NUM_QUEUES];
        final Integer[] weights = new Integer[PolicerSettings.NUM_QUEUES];
        // Weights rise by 2 per queue: queue 0 gets 1, queue 1 gets 3, queue 2 gets 5, and so on.
        int weight = 1;
        for (int i = 0; i < PolicerSettings.NUM_QUEUES; ++i) {
            priorities[i] = ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1;
            weights[i] = CheckBoxSlotSelectorWidget.boxInteger(weight);
            weight += 2;
        }
        return new SchedulerConfig(priorities, weights);
    }
    
    public static Map presets() {
        final SortedMap map;
        // TreeMap keeps the preset names sorted.
        final SortedMap presets = map = new TreeMap();
        map.put(AttributeKeys.STRICT_PRIORITY_PRESET.format(false, new String[0]), strictPriority());
        map.put("DWRR", weightedRoundRobin());
        // Hybrid: queue 0 and queues 6 and 7 are strict priority; queues 1 to 5 share round robin
        // group 1 with weights 1, 2, 4, 6 and 8.
        map.put("Hybrid", new SchedulerConfig(ArbiterGroup.StrictPriority, null, ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, CheckBoxSlotSelectorWidget.boxInteger(1), ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, CheckBoxSlotSelectorWidget.boxInteger(2), ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, CheckBoxSlotSelectorWidget.boxInteger(4), ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, CheckBoxSlotSelectorWidget.boxInteger(6), ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, CheckBoxSlotSelectorWidget.boxInteger(8), ArbiterGroup.StrictPriority, null, ArbiterGroup.StrictPriority, null));
        final Map fixedPresets = new HashMap();
        // Presets are keyed by module type; only DAC_GE3 has an entry, so a lookup for any other
        // type finds none.
        fixedPresets.put(ModuleType.DAC_GE3, presets);
        return fixedPresets;
    }
    
    private SchedulerConfig(final ArbiterGroup p1, final Integer wt1, final ArbiterGroup p2, final Integer wt2, final ArbiterGroup p3, final Integer wt3, final ArbiterGroup p4, final Integer wt4, final ArbiterGroup p5, final Integer wt5, final ArbiterGroup p6, final Integer wt6, final ArbiterGroup p7, final Integer wt7, final ArbiterGroup p8, final Integer wt8) {
        // Packs the eight group/weight pairs into the two parallel arrays that every other method
        // reads.
        this(new ArbiterGroup[] { p1, p2, p3, p4, p5, p6, p7, p8 }, new Integer[] { null, wt2, wt3, wt4, wt5, wt6, null, null });
    }
    
    public SchedulerConfig(final ArbiterGroup[] priorities, final Integer[] weights) {
        // Stores the arrays as passed in; weights must be at least as long as priorities, because
        // every loop indexes both up to the priorities length.
        this.priorities = priorities;
        this.weights = weights;
    }
    
    public final void writeTo(final ColumnTable doc) {
        for (int i = 0; i < priorities.length; ++i) {
            doc.setValue(i, ProtocolAttributes.ARBITER_GROUP, priorities[i]);
            final Integer weight = weights[i];
            // A null weight leaves that row's existing QUEUE_WEIGHT in doc untouched.
            if (weight != null) {
                doc.setValue(i, ProtocolAttributes.QUEUE_WEIGHT, new Decimal(weight));
            }
        }
    }
    
    @Override
    public final void save(final Preferences prefs) {
        final StringBuffer buffer = new StringBuffer();
        // Entries are joined by ':' with no leading or trailing separator; a config with no queues
        // stores no entries.
        if (priorities.length > 0) {
            this.appendEntry(buffer, 0);
            for (int i = 1; i < priorities.length; ++i) {
                buffer.append(":");
                this.appendEntry(buffer, i);
            }
        }
        prefs.put(SchedulerConfig.PREFERENCE_KEY, buffer.toString());
    }
    
    private void appendEntry(final StringBuffer buffer, final int index) {
        // Each entry is the group's encoding, a comma, then the weight. Strict-priority queues
        // always write 1, so for Hybrid the first entry ends in ",1".
        buffer.append(priorities[index].getEncoding());
        buffer.append(",");
        if (priorities[index] == ArbiterGroup.StrictPriority) {
            buffer.append(1);
        }
        else {
            buffer.append(weights[index]);
        }
    }
    
    private Pair toKey() {
        final List order = new ArrayList();
        final List weightvector = new ArrayList();
        for (int i = 0; i < priorities.length; ++i) {
            order.add(priorities[i]);
            if (priorities[i] == ArbiterGroup.StrictPriority) {
                // Strict-priority queues count as weight 1 whatever is stored, so two configs that
                // differ only there are equal and hash alike.
                weightvector.add(CheckBoxSlotSelectorWidget.boxInteger(1));
            }
            else {
                weightvector.add(weights[i]);
            }
        }
        return Pair.create(order, weightvector);
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other instanceof SchedulerConfig) {
            return ((SchedulerConfig)other).toKey().equals(this.toKey());
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return this.toKey().hashCode();
    }
    
    /**
     * Groups the queues in order. Each strict-priority queue forms its own group [1], and a run of
     * consecutive queues in the same non-strict group forms one list of their weights. A queue's
     * value is added only when the next queue is seen or the loop ends, which is why currentOrder
     * trails one step behind. For Hybrid the result is [[1], [1, 2, 4, 6, 8], [1], [1]];
     * strictPriority gives one [1] per queue, and no queues give an empty list.
     */
    public final List toGroups() {
        ArbiterGroup current = null;
        Integer currentOrder = null;
        List queues = new ArrayList();
        final List result = new ArrayList();
        for (int i = 0; i < priorities.length; ++i) {
            if (priorities[i] == ArbiterGroup.StrictPriority) {
                if (current != null) {
                    queues.add(currentOrder);
                    result.add(queues);
                    queues = new ArrayList();
                }
                currentOrder = CheckBoxSlotSelectorWidget.boxInteger(1);
            }
            else {
                if (current != null) {
                    queues.add(currentOrder);
                }
                if (priorities[i] != current) {
                    // Empty only when queue 0 is a non-strict queue, so no empty group is emitted
                    // at the start.
                    if (!queues.isEmpty()) {
                        result.add(queues);
                    }
                    queues = new ArrayList();
                }
                currentOrder = weights[i];
            }
            current = priorities[i];
        }
        // Adds the last queue's pending value; skipped only when there are no queues.
        if (current != null) {
            queues.add(currentOrder);
            result.add(queues);
        }
        return result;
    }
    
    @Override
    public final String toString() {
        return this.toGroups().toString();
    }
    
    @Override
    public final boolean applies(final Object model) {
        final ColumnTable doc = (ColumnTable)model;
        // A table with a different row count never matches.
        if (doc.getRowCount() != priorities.length) {
            return false;
        }
        for (int i = 0; i < priorities.length; ++i) {
            // Groups are compared by identity with the stored value.
            if (priorities[i] != doc.getValue(i, ProtocolAttributes.ARBITER_GROUP)) {
                return false;
            }
            // Weights are checked only for non-strict queues, comparing the intValue of the stored
            // Decimal null-safely with the configured weight.
            if (priorities[i] != ArbiterGroup.StrictPriority && !Preconditions.equalsNullSafe(CheckBoxSlotSelectorWidget.boxInteger(((Decimal)doc.getValue(i, ProtocolAttributes.QUEUE_WEIGHT)).intValue()), weights[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void apply(final Object model) {
        this.writeTo((ColumnTable)model);
    }
    
    static {
        PREFERENCE_KEY = AttributeKeys.SCHEDULER_PREFERENCE_KEY.format(false, new String[0]);
        DISPLAY_NAME = AttributeKeys.SCHEDULER_TITLE.format(false, new String[0]);
        // The preference key and title come from AttributeKeys formats; FACTORY is the codec that
        // SchedulerPanel.getValue asks for its default.
        SchedulerConfig.FACTORY = new PortMapCodec();
    }
}
