/*
 * Value object describing how rows of one or more definitions are requested from a source context,
 * with a delay, notify, persistence, sticky, batch, exclusive and append flags, and an optional
 * filter. Each static factory fixes a flag combination and funnels into the private constructor,
 * which sorts the definitions so that keys built from the same definitions in any order are equal.
 * equals and hashCode cover source, delay, notify, persistent, sticky, exclusive, append and
 * definitions, but not batched, recurring or filter. Instances also build trackers and a
 * RowRequestProvider for a sink, and withSource derives a key for another source.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class TableObjectKey {

	private wmt.common.framework.ContextId source;
	/**
	 * Computed in the constructor rather than passed in: true only for a positive delay with the
	 * batch flag set and notify off.
	 */
	private final boolean batched;
	private int delay;
	private boolean notify, persistent;
	private syviza.definition.ObjectDef[] definitions;
	private final boolean exclusive, sticky, recurring, append;
	/**
	 * Null for every factory except createFiltered; appliesTo returns false while it is null.
	 */
	private final Applicability filter;

	public final boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		TableObjectKey that = (TableObjectKey) o;
		if(delay != that.delay) return false;
		if(notify != that.notify) return false;
		if(persistent != that.persistent) return false;
		if(!source.equals(that.source)) return false;
		if(!Arrays.equals(definitions, that.definitions)) return false;
		if(exclusive != that.exclusive) return false;
		if(append != that.append) return false;
		return sticky == that.sticky;
	}

	public final int hashCode() {
		int result = source.hashCode();
		result = 31 * result + delay;
		result = 31 * result + (notify ? 1 : 0);
		result = 31 * result + (persistent ? 1 : 0);
		result = 31 * result + (sticky ? 1 : 0);
		result = 31 * result + (exclusive ? 1 : 0);
		result = 31 * result + (append ? 1 : 0);
		// Hashes element by element over the sorted array, matching the element-wise Arrays.equals
		// check in equals.
		for(int i = 0; i < definitions.length; i++)
			result = 31 * result + definitions[i].hashCode();
		return result;
	}

	public final String toString() {
		// Writes the source, each definition after a comma, then delay, notify and append; sticky,
		// exclusive, persistent and filter are left out.
		StringBuffer result = new StringBuffer();
		result.append("TableRadioObjectKey(");
		result.append(source);
		for(int i = 0; i < definitions.length; i++) {
			result.append(",");
			result.append(definitions[i]);
		}
		result.append("delay=");
		result.append(delay);
		result.append(",notify=");
		result.append(notify);
		result.append(",append=");
		result.append(append);
		result.append(")");
		return result.toString();
	}

	/**
	 * Delay of 5000 with persistent set; every other flag is off.
	 */
	public static TableObjectKey createDelayed(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source.getType(), def, 5000, false, true, false, false, false, false, false);
	}

	/**
	 * Same as createDelayed but with zero delay, so isImmediate returns true.
	 */
	public static TableObjectKey createImmediate(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source.getType(), def, 0, false, true, false, false, false, false, false);
	}

	/**
	 * Immediate and persistent like createImmediate, with exclusive also set.
	 */
	public static TableObjectKey createExclusive(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source.getType(), def, 0, false, true, false, false, true, false, false);
	}

	/**
	 * Unlike createImmediate, persistent stays false here because createPlain sets every flag off.
	 */
	public static TableObjectKey createDefault(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return createPlain(source.getType(), def);
	}

	/**
	 * Zero delay with append set, so isIndexed returns true while persistent stays false.
	 */
	public static TableObjectKey createAppending(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source.getType(), def, 0, false, false, false, false, false, false, true);
	}

	/**
	 * A delay of 1 is the smallest value that makes isImmediate false while keeping append set.
	 */
	public static TableObjectKey createAppendingDelayed(FrameworkNode source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source.getType(), def, 1, false, false, false, false, false, false, true);
	}

	public static TableObjectKey createPlain(wmt.common.framework.ContextId source, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source, def, 0, false, false, false, false, false, false, false);
	}

	/**
	 * The only factory that supplies a filter, which enables hasFilter and appliesTo.
	 */
	public static TableObjectKey createFiltered(wmt.common.framework.ContextId source, Applicability filter, syviza.definition.ObjectDef... def) {
		return new TableObjectKey(source, def, 0, false, false, false, false, false, false, false, filter);
	}

	/**
	 * Fixed delay of 4000 with all flags off, routed through createWithDelay.
	 */
	public static TableObjectKey createTimed(FrameworkNode source, syviza.definition.ObjectDef... definition) {
		return createWithDelay(source, definition, 4000);
	}

	/**
	 * Same delay of 4000 as createTimed, but with sticky set.
	 */
	public static TableObjectKey createStickyTimed(wmt.common.framework.ContextId source, syviza.definition.ObjectDef... definition) {
		return new TableObjectKey(source, definition, 4000, false, false, true, false, false, false, false);
	}

	public static TableObjectKey createSingle(FrameworkNode source, syviza.definition.ObjectDef def, int delay) {
		return createSingleWithDelay(source.getType(), def, delay);
	}

	public static TableObjectKey createWithDelay(FrameworkNode source, syviza.definition.ObjectDef[] definition, int delay) {
		return createWithDelayPlain(source.getType(), definition, delay);
	}

	public static TableObjectKey createSingleWithDelay(wmt.common.framework.ContextId typeName, syviza.definition.ObjectDef def, int delay) {
		// Wraps the single definition in a one-element array so it goes through the array-based
		// factory.
		return createWithDelayPlain(typeName, new syviza.definition.ObjectDef[]{def}, delay);
	}

	public static TableObjectKey createWithDelayPlain(wmt.common.framework.ContextId typeName, syviza.definition.ObjectDef[] definition, int delay) {
		return new TableObjectKey(typeName, definition, delay, false, false, false, false, false, false, false);
	}

	public static TableObjectKey createBatched(wmt.common.framework.ContextId tf, int delay, syviza.definition.ObjectDef... def) {
		// batch is passed as true, yet isBatched holds only for a positive delay; for example,
		// delay 0 gives an unbatched key and delay 200 gives a batched one.
		return new TableObjectKey(tf, def, delay, false, false, false, true, false, false, false);
	}

	public static TableObjectKey createStickyWithDelay(wmt.common.framework.ContextId source, syviza.definition.ObjectDef[] definition, int delay) {
		return new TableObjectKey(source, definition, delay, false, false, true, false, false, false, false);
	}

	public static TableObjectKey createWithFlags(wmt.common.framework.ContextId source, syviza.definition.ObjectDef[] definition, int delay, boolean notify, boolean persistent) {
		// The only factory that lets callers choose notify; with notify true the key is never
		// batched.
		return new TableObjectKey(source, definition, delay, notify, persistent, false, false, false, false, false);
	}

	private TableObjectKey(wmt.common.framework.ContextId source, syviza.definition.ObjectDef[] def, int delay, boolean notify, boolean persistent, boolean sticky, boolean batch, boolean exclusive, boolean recurring, boolean append) {
		// Delegates to the full constructor with a null filter.
		this(source, def, delay, notify, persistent, sticky, batch, exclusive, recurring, append, null);
	}

	private TableObjectKey(wmt.common.framework.ContextId source, syviza.definition.ObjectDef[] def, int delay, boolean notify, boolean persistent, boolean sticky, boolean batch, boolean exclusive, boolean recurring, boolean append, Applicability filter) {
		this.filter = filter;
		// Both asserts only run when assertions are enabled; without them, null or empty arrays
		// reach the sort below.
		assert def != null && def.length > 0;
		this.exclusive = exclusive;
		this.recurring = recurring;
		this.sticky = sticky;
		this.source = source;
		this.append = append;
		batched = delay > 0 && batch && !notify;
		for(syviza.definition.ObjectDef d : def) assert d != null : "def cannot be null";
		definitions = (syviza.definition.ObjectDef[]) ArrayUtils.copyOf(def, def.length);
		// Sorts the array returned by ArrayUtils.copyOf, so the definitions must be mutually
		// Comparable or Arrays.sort throws ClassCastException.
		Arrays.sort(definitions);
		this.delay = delay;
		this.notify = notify;
		this.persistent = persistent;
	}

	public final syviza.definition.ObjectDef[] getDefinitions() {
		return definitions;
	}

	public final boolean isBatched() {
		return batched;
	}

	public final int getDelay() {
		return delay;
	}

	public final boolean getNotify() {
		return notify;
	}

	public final boolean isImmediate() {
		// True only for a delay of exactly 0; createAppendingDelayed's delay of 1 already counts
		// as not immediate.
		return delay == 0;
	}

	public final boolean isPersistent() {
		return persistent;
	}

	public final ContextIdentifier createTracker() {
		// Always passes true to fromTypeName, whereas createTrackerPersistent passes the key's
		// persistent flag.
		return ContextIdentifier.fromTypeName(source, true);
	}

	public final ItemProvider createBinding(IntValue sink) {
		return new RowRequestProvider(source, definitions, sink);
	}

	public final ContextIdentifier createTrackerPersistent() {
		return ContextIdentifier.fromTypeName(source, persistent);
	}

	public final wmt.common.framework.ContextId getSource() {
		return source;
	}

	public final boolean getSticky() {
		return sticky;
	}

	public final boolean getExclusive() {
		return exclusive;
	}

	public final TableObjectKey withSource(wmt.common.framework.ContextId source) {
		// Passes the derived batched value as the batch flag; since it already implies a positive
		// delay and notify off, the new key gets the same batched value. The filter is not carried
		// over.
		return new TableObjectKey(source, definitions, delay, notify, persistent, sticky, batched, exclusive, recurring, append);
	}

	/** Appending keys hold rows by their position rather than by a loaded instance. */
	public final boolean isIndexed() {
		return append;
	}

	public final boolean hasFilter() {
		return filter != null;
	}

	public final boolean appliesTo(Map parameters) {
		if(filter == null) return false;
		// Wraps the parameter map in a ParameterMap and a Row so the filter can evaluate it.
		return filter.applies(new portal.publishers.Row(new portal.publishers.ParameterMap(parameters)));
	}
}
