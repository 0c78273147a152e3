/*
 * Holds, for one circuit, a map from port ranges to sets of slots plus a priority, and compares or
 * writes that against a column table of slots. fromTable reads each row's slot, enabled value and
 * group of ranges into the map, keeping the largest enabled value as the priority. apply inverts
 * the map to ranges per slot and writes the joined ranges back into matching rows. equals,
 * hashCode, toString and applies look at the priority first and, only when it is zero, at
 * computeDifference. save, parseEntries and formatEntries turn slot sets into space-separated
 * "kind:position:channel:side" text and back.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.prefs.Preferences;

import portal.publishers.ColumnTable;

import unnamed.Applicator;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.ResourceKind;
import unnamed.SetUtils;
import unnamed.Slot;
import unnamed.ValueMapper;

public final class CircuitBindingSet implements Applicator
{

  public static ValueMapper EMPTY_FACTORY = new SchedulerPrefsFactory(null);
  public static ValueMapper DEFAULT_FACTORY = new SchedulerPrefsFactory(CheckBoxSlotSelectorWidget.boxInteger(0));

  /**
   * Keys are port ranges (cast to PortRange in save, computeDifference and apply); values are slot
   * sets built by the constructor.
   */
  private final Map entries = new HashMap();
  /**
   * Largest enabled value found by fromTable; when nonzero, equal priorities alone make two
   * instances equal.
   */
  private final int priority;
  /**
   * May be null: apply then writes the priority into every row's ENABLED column, and
   * computeDifference puts every range's slots into one grouped set.
   */
  private final Integer circuit;

  /**
   * Keys are shared with the caller's map, but each value set is copied into a new HashSet, so
   * later changes to the caller's sets do not reach this object.
   */
  public CircuitBindingSet(final Map entries, final Integer circuit, final int priority)
  {
    this.circuit = circuit;
    this.priority = priority;
    for (final Iterator iterator = entries.entrySet().iterator();
         iterator.hasNext();) {
      final Map.Entry entry = (Map.Entry) iterator.next();
      final Set set = new HashSet();
      this.entries.put(entry.getKey(), set);
      for (final Iterator slots = ((Set) entry.getValue()).iterator();
           slots.hasNext();) {
        final Slot dr = (Slot) slots.next();
        set.add(dr);
      }

    }

  }

  /**
   * Collects port slots that have no side, but only when at least one slot in any set has a side.
   * Example: slots {A with side, B port} give {B}; slots {B port} alone give an empty set.
   */
  private Set gatherActiveEntries()
  {
    boolean anySided = false;
    final Set ports = new HashSet();
    for (final Iterator iterator = entries.values().iterator();
         iterator.hasNext(); ) {
      final Set set = (Set) iterator.next();
      final Iterator slots = set.iterator();
      while (slots.hasNext()) {
        final Slot dr = (Slot) slots.next();
        if (dr.hasSide()) {
          anySided = true;
        } else if (dr.isPort()) {
          ports.add(dr);
        }
      }
    }

    return ((anySided) ? (ports) : new HashSet());
  }

  /**
   * Each key is stored as the display string of range.add(1), with the formatted slot set as
   * value.
   */
  public final void save(final Preferences preferences)
  {
    for (final Iterator iterator = entries.entrySet().iterator();
         iterator.hasNext();) {
      final Map.Entry entry = (Map.Entry) iterator.next();
      preferences.put(((portal.config.circuits.PortRange) entry.getKey())
                   .add(1).toDisplayString(),
                   formatEntries((Set) entry.getValue()));
    }

  }

  /**
   * Splits on single spaces; each token needs four colon fields: a kind name and three integers.
   * Any failure in a token becomes an IllegalArgumentException wrapping the cause; an empty string
   * also throws, since its one token has no second field.
   */
  public static Set parseEntries(final String s)
  {
    final HashSet slots = new HashSet();
    final String tokens[] = s.split(" ");
    for (int i = 0, j = tokens.length; i < j; i++) {
      final String token = tokens[i];
      try {
        final String fields[] = token.split(":");
        // The Class passed to lookup is computed once from an empty ResourceKind array's component
        // type and cached in componentType.
        slots.add(Slot.of((ResourceKind) ResourceKind
          .lookup((componentType == null) ? (componentType = (new ResourceKind[0])
            .getClass().getComponentType())
                                              : componentType,
                                  fields[0]), Integer.parseInt(fields[1]),
                  Integer.parseInt(fields[2]), Integer.parseInt(fields[3])));
      } catch (final Exception exception) {
        throw new IllegalArgumentException(exception);
      }
    }

    return slots;
  }

  private static String formatEntry(final Slot dr)
  {
    // Fields are written in the order parseEntries reads them.
    final StringBuffer text = new StringBuffer();
    text.append(dr.getKind());
    text.append(":");
    text.append(dr.getPosition());
    text.append(":");
    text.append(dr.getChannelNumber());
    text.append(":");
    text.append(dr.getSide());
    return text.toString();
  }

  /**
   * Slots are joined by single spaces with no trailing separator, in the set's iteration order; an
   * empty set gives "".
   */
  public static String formatEntries(final Set set)
  {
    final StringBuffer text = new StringBuffer();
    if (set.size() > 0) {
      final Iterator iterator = set.iterator();
      text.append(formatEntry((Slot) iterator.next()));
      while (iterator.hasNext()) {
        text.append(" ");
        text.append(formatEntry((Slot) iterator.next()));
      }
    }
    return text.toString();
  }

  /**
   * Consistent with hashCode: nonzero priorities compare by value alone, while zero priorities
   * fall back to the grouped slot sets from computeDifference.
   */
  public final boolean equals(final Object obj)
  {
    if ((obj == null) || (obj.getClass() != getClass())) {
      return false;
    }
    final CircuitBindingSet circuitbindingset = (CircuitBindingSet) obj;
    if (priority != circuitbindingset.priority) {
      return false;
    }
    if (priority != 0) {
      return true;
    } else {
      return circuitbindingset.computeDifference().equals(computeDifference());
    }
  }

  public final int hashCode()
  {
    // A nonzero priority serves as its own hash, so equal objects with the same priority hash
    // alike even when their maps differ.
    return (priority != 0) ? priority : computeDifference().hashCode();
  }

  public final String toString()
  {
    return computeDifference().toString();
  }

  /**
   * Rows without an enabled value count as 0, and priority starts at 0, so negative values never
   * lower it. Example: rows (s1, 2, {r1, r2}) and (s2, null, {r1}) give {r1: {s1, s2}, r2: {s1}}
   * with priority 2.
   */
  public static CircuitBindingSet fromTable(
      final ColumnTable columntable, final Integer circuit)
  {
    final HashMap slotsByRange = new HashMap();
    int priority = 0;
    for (int j = 0; j < columntable.getRowCount(); j++) {
      final Slot dr =
          (Slot) columntable
              .getValue(j, PortGroupColumn.DEFAULT_OPTION);
      final Integer enabled =
          (Integer) columntable.getValue(
              j, PortGroupColumn.ENABLED);
      priority =
          Math.max(priority, (enabled == null) ? 0 : enabled
              .intValue());
      for (final Iterator iterator =
          ((SortedSet) columntable.getValue(j,
              PortGroupColumn.GROUP))
              .iterator(); iterator.hasNext();) {
        final portal.config.circuits.PortRange range =
            (portal.config.circuits.PortRange) iterator
                .next();
        ((Set) SetUtils.putIfAbsent(slotsByRange, range,
            new HashSet())).add(dr);
      }

    }

    return new CircuitBindingSet(slotsByRange, circuit, priority);
  }

  /**
   * Ranges containing the circuit give one single-slot TreeSet per slot that is not active; other
   * ranges give one TreeSet of all their slots that are not active, dropped if empty. Because the
   * result is a set of sets, identical groups from different ranges collapse into one.
   */
  private Set computeDifference()
  {
    final Set result = new HashSet();
    final Set active = gatherActiveEntries();
    for (final Iterator iterator = entries.entrySet().iterator();
         iterator.hasNext(); ) {
      final Map.Entry entry = (Map.Entry) iterator.next();
      final Set slots = (Set) entry.getValue();
      if ((circuit != null)
          && ((portal.config.circuits.PortRange) entry.getKey())
                 .contains(circuit.intValue())) {
        final Iterator slotIterator = slots.iterator();
        while (slotIterator.hasNext()) {
          final Slot slot = (Slot) slotIterator.next();
          if (!active.contains(slot)) {
            result.add(new TreeSet(Arrays.asList(new Slot[]{slot})));
          }
        }
      } else {
        final Set rest = new TreeSet(slots);
        rest.removeAll(active);
        if (!rest.isEmpty()) {
          result.add(rest);
        }
      }
    }

    return result;
  }

  /**
   * The list is not read; the result is always true, since newEmptySet returns a new, empty
   * TreeSet.
   */
  public final boolean isEmptyResult(final List list)
  {
    return newEmptySet().isEmpty();
  }

  public static Set newEmptySet()
  {
    return new TreeSet();
  }

  /**
   * Rebuilds a binding set from the table with this circuit and compares it as equals would:
   * priorities first, then the grouped slot sets only when both priorities are zero.
   */
  public final boolean applies(final Object obj)
  {
    final ColumnTable columntable = (ColumnTable) obj;
    final CircuitBindingSet rule = this;
    final Set difference = computeDifference();
    final CircuitBindingSet rebuilt = fromTable(columntable, rule.circuit);
    if (rebuilt.priority != rule.priority) {
      return false;
    }
    if (rebuilt.priority == rule.priority && rule.priority != 0) {
      return true;
    } else {
      final Set rebuiltDifference = rebuilt.computeDifference();
      return difference.equals(rebuiltDifference);
    }
  }

  /**
   * Inverts the map to slot → sorted ranges, then for each row writes the joined ranges into GROUP
   * if the row's slot appears in the map; rows whose slot is absent keep their group. The ranges
   * go into a TreeSet, so PortRange must be comparable.
   */
  public final void apply(final Object obj)
  {
    final ColumnTable columntable = (ColumnTable) obj;
    final CircuitBindingSet rule = this;
    final Map rangesBySlot = new HashMap();
    for (final Iterator iterator = rule.entries.entrySet().iterator();
         iterator.hasNext();) {
      final Map.Entry entry = (Map.Entry) iterator.next();
      for (final Iterator slots = ((Set) entry.getValue()).iterator();
           slots.hasNext();) {
        final Slot slot = (Slot) slots.next();
        ((SortedSet) SetUtils.putIfAbsent(rangesBySlot, slot, new TreeSet()))
            .add(entry.getKey());
      }
    }

    for (int j = 0; j < columntable.getRowCount(); j++) {
      final Slot dr =
          (Slot) columntable
              .getValue(j, PortGroupColumn.DEFAULT_OPTION);
      // With no circuit, every row's ENABLED column gets this set's priority, whether or not its
      // slot appears in the map.
      if (rule.circuit == null) {
        columntable.setValue(j, PortGroupColumn.ENABLED,
                          CheckBoxSlotSelectorWidget.boxInteger(rule.priority));
      }
      if (rangesBySlot.containsKey(dr)) {
        final Set ranges = (Set) rangesBySlot.get(dr);
        final TreeSet joined = new TreeSet(
            portal.config.circuits.PortRange
                .join(new ArrayList(ranges)));
        columntable.getValue(j, PortGroupColumn.GROUP);
        columntable
            .setValue(
                j,
                PortGroupColumn.GROUP,
                joined);
      }
    }

  }


  /**
   * Filled on the first parseEntries call and reused afterwards.
   */
  private static Class componentType;


}
