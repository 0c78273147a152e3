/*
 * Lays out the circuits that touch one connectable as editable table rows, and writes edits to
 * those rows back into a shared circuit table. getRows first records the port ranges of both ends
 * of every circuit in a per-connectable usage map. It then builds one row per circuit that has
 * this connectable at an end, sorts the rows and fills the holes between them with free gap rows.
 * transformRows goes the other way: it updates, creates or removes circuits from edited rows, then
 * rebuilds the rows and gaps. reservedSizes carries gap starts and sizes from one row build to the
 * next transformRows, which reads them before clearing and refilling them.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.AttributeDef;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.MinOperator;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.ColumnPublisher;
import portal.publishers.TableSchema;
import portal.publishers.CombinedTable;

import unnamed.Booleans;
import unnamed.EncodingEnum;
import unnamed.Pair;
import unnamed.SeverityMessage;
import unnamed.CircuitPowerPublisher;
import unnamed.Scope;
import unnamed.XpicPanel;
import unnamed.SetUtils;
import unnamed.TransactionManager;
import unnamed.ChargeCalculator;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CircuitType;
import wmt.common.framework.SortedChangeSet;

public final class CircuitAllocator implements TableSchema {
	/**
	 * Column holding this connectable's CircuitRange for the row; the gap builders read its min
	 * and max to find the free space between rows.
	 */
	public static final Attribute rangeKey = new AttributeDef(true);

	/**
	 * Not in getColumns; createWith adds it as a column computed by a PortAllocator.
	 */
	public static final Attribute orderKey = new AttributeDef(true);

	/**
	 * Holds the row's CircuitGroup, which createEntry may override to PASSTHROUGH or MULTICAST.
	 */
	public static final Attribute sizeKey = new AttributeDef(true);

	/**
	 * Holds the CircuitEndpoint for the row's other end; the transform methods read it to learn
	 * the connectable chosen there.
	 */
	public static final Attribute connectableKey = new AttributeDef(
			"RemoteConnectable", true);

	/**
	 * Holds this connectable's display endpoint, built from displayMap.
	 */
	private static Attribute displayKey = new AttributeDef(false);

	/**
	 * Holds the CircuitRange of the other end, or CircuitRange.NONE when createEntry finds no
	 * separate other end.
	 */
	public static final Attribute adjustedRangeKey = new AttributeDef(false);

	/**
	 * Index of the backing circuitTable row; null marks gap rows, which assignUnconnected handles
	 * and assignConnected skips.
	 */
	public static final Attribute indexKey = new AttributeDef(false);

	public static final Attribute validKey = new AttributeDef("valid", false);

	public static final Attribute directionKey = new AttributeDef("direction",
			false);

	static final Attribute converterKey = new AttributeDef(false);

	/**
	 * Holds the SeverityMessage list that msgs builds for the row.
	 */
	public static final Attribute messagesKey = new AttributeDef(false);

	/**
	 * Every circuit row has two ends, read through CircuitSupport.connectors[0] and [1], each with
	 * a connectable (primary) and a PortRange (secondary).
	 */
	private final BundleTable circuitTable;

	/**
	 * The connectable that the rows are laid out for; getRows builds circuit rows only when this
	 * is non-null.
	 */
	private final Publisher connectableValue;

	/**
	 * Gap start to gap size, each boxed; newEntryWithSizes adds one entry per gap row and
	 * transformRows clears it before rebuilding.
	 */
	private SortedMap/* <Integer,Integer> */reservedSizes = new TreeMap();

	/**
	 * Map from connectable to its slot limit, read through limitFor and directly by maxAvailable.
	 */
	private final Publisher maxSizes;

	/**
	 * Decimal bus size; getRows and countFreeSlots double it to get their starting budget.
	 */
	private final Publisher busSize;

	/**
	 * EncodingEnum passed to createCircuit and mergeCircuit.
	 */
	private final Publisher context;

	private final Publisher displayMap;

	/**
	 * Map from connectable to its list of priority sizes, carried into each CircuitRange.
	 */
	private final Publisher prioritySizes;

	/**
	 * Boolean; new gap rows get CircuitGroup.NONE_DPP when true and NONE otherwise.
	 */
	private final Publisher dppEnabled;

	/**
	 * Map from ConnectableKey to a Long limit that canFit checks; a missing or negative entry
	 * means no limit.
	 */
	private final Publisher limitValues;
	private final Publisher cannotUse;

	/**
	 * Map from ConnectableKey to a set of Integer values that are counted as taken even though no
	 * circuit holds them.
	 */
	private final Publisher excludedValues;

	/**
	 * The argument order of the delegating constructor is positional: getTotals lands in
	 * maxSizes and buildKeyRoute in busSize, so reordering these calls silently swaps the meaning
	 * of fields.
	 */
	private CircuitAllocator(Scope scope, Publisher r, Publisher t) {
		// The argument positions decide the fields: buildSynchEntries becomes maxSizes, getTotals
		// becomes busSize, buildKeyRoute becomes context, CircuitPowerPublisher.build becomes
		// limitValues, the port source becomes cannotUse and the count provider becomes
		// excludedValues.
		this(CircuitSupport.fetchCircuits(scope), r, t,
				CircuitSupport.buildSynchEntries(scope), getTotals(scope, r),
				CircuitSupport.buildKeyRoute(scope), ConnectablePriorities
						.createSource(scope), CircuitEndpoint
						.createDisplayMap(scope), CircuitPowerPublisher
						.build(scope), ChargeCalculator.createPortSource(scope),
				CircuitProviders.buildCountProvider(scope));
	}

	/**
	 * Builds an expression whose value a TypeSelector picks from r and the three counts; the four
	 * publishers are also passed to the expression after the selector. The selector gets busO
	 * before busN, while the expression list has busN first.
	 */
	public static Publisher getTotals(Scope scope, Publisher r) {
		Publisher maxs = CircuitSupport.buildCountN(scope);
		Publisher busN = CircuitSupport.buildCountO(scope);
		Publisher busO = CircuitSupport.buildMixedValues(scope);
		return new OperationExpression(new TypeSelector(r, maxs, busO,
				busN), maxs, busN, busO, r);
	}

	/**
	 * Parameter names do not match the fields: sizes goes to maxSizes, ord to busSize, s1 to
	 * context, s2 to prioritySizes, bSize to limitValues, c2 to cannotUse and cn to
	 * excludedValues.
	 */
	private CircuitAllocator(BundleTable c1, Publisher r, Publisher t,
			Publisher sizes, Publisher ord, Publisher s1, Publisher s2,
			Publisher d1, Publisher bSize, Publisher c2, Publisher cn) {
		this.circuitTable = c1;
		this.connectableValue = r;
		this.dppEnabled = t;
		this.maxSizes = sizes;
		this.busSize = ord;
		this.context = s1;
		this.prioritySizes = s2;
		this.displayMap = d1;
		this.limitValues = bSize;
		this.cannotUse = c2;
		this.excludedValues = cn;
	}

	public final Attribute[] getColumns() {
		return new Attribute[] { indexKey, displayKey, rangeKey, sizeKey,
				connectableKey, converterKey, adjustedRangeKey, validKey,
				directionKey, messagesKey };
	}

	/**
	 * Uses two passes over circuitTable. The first pass fills the usage map and subtracts bus use
	 * from the budget. The second pass emits one row per circuit touching this connectable. The
	 * sorted rows are then interleaved with gap rows, whose total is half the remaining budget.
	 */
	public final List/* <Row> */getRows() {
		List/* <Row> */list = new ArrayList();
		// The budget is kept in half-units. For example, a bus size of 10 starts at 20, and the
		// gap rows later receive maxSize / 2.
		int maxSize = getBusSize() * 2;
		Map/* <CircuitConnectable,SortedSet<PortRange>> */map = new HashMap();
		if (connectableValue != null) {
			for (int i = 0; i < circuitTable.getRowCount(); ++i) {
				// indexPort returns the size of end 0's range, which computeFactor uses. End 1 is
				// indexed after the type check so that the map holds both ends of every circuit.
				int index = indexPort(map, i, 0);
				CircuitConnectable conn = (CircuitConnectable) circuitTable
						.getValue(i, CircuitSupport.connectors[0].primary);
				// Only circuits whose end-0 connectable has the same CircuitType as this
				// connectable use up this bus budget.
				if (conn.getCircuitType() == ((CircuitConnectable) connectableValue
						.get()).getCircuitType()) {
					maxSize -= CircuitSupport
							.computeFactor(index, i, circuitTable);
				}
				indexPort(map, i, 1);
			}
			// Holds the ranges of directed circuits already emitted, so only the first directed
			// circuit per range on this side gets a row.
			Set unique = new HashSet();
			for (int i = 0; i < circuitTable.getRowCount(); i++) {
				// j is the end at which this connectable sits in circuit i; -1 means the circuit
				// does not touch it, and no row is made.
				int j = indexOfConnection(i);
				if (j >= 0) {
					// Picks the other end: 0 becomes 1, 1 becomes 0.
					int num2 = (j + 1) % 2;
					PortRange sizedRange = (PortRange) circuitTable.getValue(i,
							CircuitSupport.connectors[j].secondary);
					CircuitConnectable otherConn = (CircuitConnectable) circuitTable
							.getValue(i, CircuitSupport.connectors[num2].primary);
					PortRange otherRange = (PortRange) circuitTable.getValue(i,
							CircuitSupport.connectors[num2].secondary);
					PortRange thisGap = findGap(map,
							(CircuitConnectable) connectableValue.get(),
							sizedRange);
					PortRange otherGap = findGap(map, otherConn,
							otherRange);
					// The offered size is the smaller of the two free spans, then capped by the
					// weighted bus share. Example: gaps of 8 and 5 give 5; a budget of 12 with
					// weight 4 gives (12+4)/2 = 8, so 5 stays.
					int adjustedSize = Math.min(thisGap.getSize(), otherGap
							.getSize());
					int weightedSize = (maxSize + CircuitSupport.computeWeight(
							otherConn,
							(CircuitConnectable) connectableValue.get(),
							sizedRange.getSize())) / 2;
					adjustedSize = Math.min(weightedSize, adjustedSize);
					// Copies the table's change set into a fresh set, so the row gets a set
					// separate from the one in the table.
					SortedChangeSet validChanges = new SortedChangeSet();
					validChanges.addAll((SortedChangeSet) circuitTable.getValue(
							i, CircuitSupport.validProperty));
					CircuitGroup props = (CircuitGroup) circuitTable.getValue(
							i, CircuitSupport.nameProperty);
					// If the free span around the range does not cover the circuit's own range,
					// the row offers just the current range.
					if (!thisGap.contains(sizedRange)) {
						thisGap = sizedRange;
					}
					Set/* <Integer> */thisExcluded = collectValues(map,
							(CircuitConnectable) connectableValue.get(),
							(Map) excludedValues.get());
					Set/* <Integer> */otherExcluded = collectValues(
							map,
							(CircuitConnectable) circuitTable.getValue(i,
									CircuitSupport.connectors[num2].primary),
							(Map) excludedValues.get());
					Map/* <CircuitConnectable,List<Integer>> */sizes = (Map) prioritySizes
							.get();
					ConnectionDirection dir;
					// Only directed circuits are deduplicated; a BOTH circuit always gets a row.
					if (isDirected(dir = directionOf(i, j, circuitTable))) {
						if (unique.contains(sizedRange)) {
							continue;
						}
						unique.add(sizedRange);
					}
					// This side's CircuitRange carries the span, size cap, taken values and limit.
					// The other side uses its current range as both range and adjusted range, with
					// that connectable's own limit and priority list.
					list
							.add(createEntry(
									CheckBoxSlotSelectorWidget.boxInteger(i),
									(CircuitBandwidth) circuitTable
											.getValue(
													i,
													CircuitSupport.defaultProperty),
									new CircuitRange(
											sizedRange,
											thisGap,
											adjustedSize,
											thisExcluded,
											maxFor(
													(CircuitConnectable) connectableValue
															.get()).intValue(),
											getPrioritySizes()),
									(CircuitConnectable) circuitTable
											.getValue(
													i,
													CircuitSupport.connectors[num2].primary),
									dir,
									new CircuitRange(
											otherRange,
											otherRange,
											adjustedSize,
											otherExcluded,
											maxFor(
													(CircuitConnectable) circuitTable
															.getValue(
																	i,
																	CircuitSupport.connectors[num2].primary))
													.intValue(),
											(List) sizes
													.get((CircuitConnectable) circuitTable
															.getValue(
																	i,
																	CircuitSupport.connectors[num2].primary))),
									props, validChanges, false, map));
				}
			}
			Collections.sort(list, new CircuitComparator(this));
		}
		// Runs even when no circuit rows were built, so the table then holds only gap rows.
		return withGapEntries(maxSize / 2, list, valuesOf(map), map);
	}

	private int getBusSize() {
		return ((Decimal) busSize.get()).intValue();
	}

	/**
	 * Adds the range at end `index` of circuit i to that connectable's sorted set, creating the
	 * set on first use, and returns the range's size. Ranges that compare equal are kept once, as
	 * in any TreeSet.
	 */
	private int indexPort(Map/* <CircuitConnectable,SortedSet<PortRange>> */map,
			int i, int index) {
		CircuitConnectable conn = (CircuitConnectable) circuitTable
				.getValue(i, CircuitSupport.connectors[index].primary);
		SortedSet s;
		if ((s = (SortedSet) map.get(conn)) == null) {
			s = new TreeSet();
			map.put(conn, s);
		}
		PortRange range = (PortRange) circuitTable.getValue(i,
				CircuitSupport.connectors[index].secondary);
		s.add(range);
		return range.getSize();
	}

	/**
	 * Walks the rows in the order given and tracks the max of the last range. It inserts an
	 * unavailable gap row wherever at least one slot lies between two rows. Example: last 4 and
	 * next min 8 give a gap row 5..7.
	 */
	private List/* <Row> */withGapEntries(int total, List/* <Row> */rows,
			Set/* <Integer> */allocatedValues,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		ArrayList/* <Row> */entries = new ArrayList();
		int last = 0;
		int max = maxFor((CircuitConnectable) connectableValue.get());
		for (Object object : rows) {
			Row r = (Row) object;
			if (last + 1 < ((CircuitRange) r.get(rangeKey)).getMin()) {
				entries.add(newEntry(total, max, last + 1, ((CircuitRange) r
						.get(rangeKey)).getMin() - 1, false, allocatedValues,
						map));
			}
			last = ((CircuitRange) r.get(rangeKey)).getMax();
			entries.add(r);
		}
		// The available tail gap up to the limit is added only when no circuit key in the table is
		// compatible with this connectable's circuit type.
		if (!((CircuitConnectable) connectableValue.get())
				.getCircuitType().hasCompatibleIn(
						CircuitSupport
								.collectCircuitKeys(circuitTable))) {
			if (last < max) {
				entries.add(newEntry(total, max, last + 1, max, true,
						allocatedValues, map));
			}
		}
		return entries;
	}

	/**
	 * A gap row whose adjusted range equals its own range.
	 */
	private Row newEntry(int total, int max, int min, int actMax,
			boolean available, Set/* <Integer> */allocatedValues,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues) {
		return newEntryWithSizes(total, max, min, actMax, min, actMax,
				available, allocatedValues, portValues);
	}

	/**
	 * Besides building the row, records its start and size in reservedSizes. The row has a new
	 * circuit for this connectable, a DEFAULT other end, BOTH direction, no other range and a null
	 * index.
	 */
	private Row newEntryWithSizes(int total, int max, int min, int actMax,
			int adjMin, int adjMax, boolean available,
			Set/* <Integer> */allocatedValues,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues) {
		PortRange range = new PortRange(min, actMax);
		reservedSizes.put(CheckBoxSlotSelectorWidget.boxInteger(range.getMin()), CheckBoxSlotSelectorWidget
				.boxInteger(range.getSize()));
		CircuitGroup group = ((Boolean) dppEnabled.get()).booleanValue() ? CircuitGroup.NONE_DPP
				: CircuitGroup.NONE;
		return createEntry(
				null,
				((CircuitConnectable) connectableValue.get())
						.createCircuit((EncodingEnum) context.get()),
				new CircuitRange(range, new PortRange(adjMin, adjMax), total,
						allocatedValues,
						max, getPrioritySizes()), CircuitConnectable.DEFAULT,
				ConnectionDirection.BOTH, CircuitRange.NONE, group,
				new SortedChangeSet(), available, portValues);
	}

	/**
	 * A unified circuit is directed: end 0 gives OUT and end 1 gives IN. A null or false flag
	 * gives BOTH.
	 */
	public static ConnectionDirection directionOf(int i, int index,
			BundleTable t) {
		Boolean unified = (Boolean) t.getValue(i, CircuitBuilder.unifiedKey);
		if (unified != null && unified.booleanValue()) {
			return ((index == 0) ? ConnectionDirection.OUT
					: ConnectionDirection.IN);
		}
		return ConnectionDirection.BOTH;
	}

	/**
	 * Returns null when prioritySizes has no entry for this connectable.
	 */
	private List/* <Integer> */getPrioritySizes() {
		return (List/* <Integer> */) ((Map) prioritySizes.get())
				.get(connectableValue.get());
	}

	/**
	 * Union of every value in conn's recorded ranges and conn's excluded set; the excluded set
	 * defaults to empty when conn has no entry.
	 */
	private static Set/* <Integer> */collectValues(
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues,
			CircuitConnectable conn, Map/*
														 * <ConnectableKey,Set<Integer>>
														 */excluded) {
		Set r = new HashSet();
		SortedSet<PortRange> s;
		if ((s = (SortedSet<PortRange>) portValues.get(conn)) != null) {
			for (PortRange portRange : s) {
				r.addAll(portRange.getValues());
			}
		}
		r.addAll((Collection) SetUtils.getOrDefault(excluded, new ConnectableKey(conn),
				new HashSet()));
		return r;
	}

	/**
	 * Finds the free span around target among conn's ranges; conn must already be in the map.
	 * Example: ranges 1-4, 6-9 and 15-20 with target 6-9 give 5..14. Without a later range, the
	 * span runs up to maxFor(conn).
	 */
	private PortRange findGap(
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues,
			CircuitConnectable conn, PortRange target) {
		SortedSet<PortRange> els = (SortedSet<PortRange>) portValues.get(conn);
		SortedSet<PortRange> lower = els.headSet(target);
		SortedSet<PortRange> upper = els.tailSet(target);
		int min = 1;
		int max = maxFor(conn);

		if (!lower.isEmpty()) {
			min = lower.last().getMax() + 1;
		}
		// tailSet includes target itself when target is present, so the second element is the next
		// range after it.
		if (upper.size() > 1) {
			Iterator<PortRange> i = upper.iterator();
			i.next();
			PortRange next = i.next();
			max = Math.max(target.getMax(), next.getMin() - 1);
		}
		return new PortRange(min, max);
	}

	private Integer maxFor(CircuitConnectable conn) {
		return limitFor(conn, (Decimal) busSize.get(), (Map) maxSizes
				.get());
	}

	/**
	 * A connectable missing from the map gets 0. For ETHERNET_TDM the limit is capped by the bus
	 * value; for example, a limit of 32 with a bus of 24 gives 24.
	 */
	public static Integer limitFor(
			CircuitConnectable circuitConnectable, Decimal busValue,
			Map/* <CircuitConnectable,Integer> */maxSizes) {
		Integer max;
		if ((max = (Integer) maxSizes.get(circuitConnectable)) == null) {
			max = CheckBoxSlotSelectorWidget.boxInteger(0);
		} else if (circuitConnectable.getCircuitType() == CircuitType.ETHERNET_TDM) {
			max = CheckBoxSlotSelectorWidget.boxInteger(Math.min(busValue
					.intValue(), max.intValue()));
		}
		return max;
	}

	private int indexOfConnection(int i) {
		return indexOf((CircuitConnectable) connectableValue.get(), i,
				circuitTable);
	}

	/**
	 * Returns the first end whose connectable equals conn, so a circuit with conn at both ends
	 * gives 0. Returns -1 when neither end matches.
	 */
	public static int indexOf(CircuitConnectable conn, int i,
			BundleTable t) {
		for (int j = 0; j < CircuitSupport.connectors.length; j++) {
			if (conn.equals(t.getValue(i, CircuitSupport.connectors[j].primary))) {
				return j;
			}
		}
		return -1;
	}

	private Row createEntry(Integer index, CircuitBandwidth type,
			CircuitRange range, CircuitConnectable otherConn,
			ConnectionDirection direction, CircuitRange otherRange,
			CircuitGroup props, SortedChangeSet valid,
			boolean force_no_connected_msg,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues) {
		// The assert only runs when assertions are enabled.
		ParameterMap m = new ParameterMap();

		assert type != null;
		m.put(converterKey, type);
		m.put(displayKey, CircuitEndpoint.makeDisplay((Map) displayMap
				.get(), (CircuitConnectable) connectableValue.get()));
		m.put(rangeKey, range);
		// none means the other end is this same connectable and its sub-connectable is a bundle
		// sub; such rows get no other range and become PASSTHROUGH.
		boolean none = otherConn
				.equals(connectableValue.get())
				&& ((CircuitConnectable) connectableValue.get())
						.getSubConnectable().isBundleSub();
		if (none) {
			m.put(adjustedRangeKey, CircuitRange.NONE);
		} else {
			m.put(adjustedRangeKey, otherRange);
		}
		CircuitEndpoint display = CircuitEndpoint.makeDisplay(
				(Map) displayMap.get(), otherConn,
				(CircuitConnectable) connectableValue.get(), range
						.getMaxSize() > 0,
				((Boolean) dppEnabled.get()).booleanValue());
		if (isDirected(direction)) {
			display = CircuitEndpoint.NONE_MULTICAST;
		}
		m.put(connectableKey, display);
		m.put(validKey, valid);
		m.put(directionKey, direction);
		// A NONE_DPP group on an endpoint that cannot connect is downgraded to NONE before the
		// later overrides run.
		if ((props == CircuitGroup.NONE_DPP)
				&& display.isNotConnectable()) {
			props = CircuitGroup.NONE;
		}
		// && binds tighter than ||, so this reads: none, or (not forced, bundle sub and DEFAULT
		// other end). A directed row that matches neither becomes MULTICAST.
		if (none
				|| (!force_no_connected_msg)
				&& ((CircuitConnectable) connectableValue.get())
						.getSubConnectable().isBundleSub()
				&& otherConn == CircuitConnectable.DEFAULT) {
			props = CircuitGroup.PASSTHROUGH;
		} else if (isDirected(direction)) {
			props = CircuitGroup.MULTICAST;
		}
		m.put(sizeKey, props);
		m.put(indexKey, index);
		m.put(messagesKey, msgs(range, otherRange, display,
				force_no_connected_msg, type, portValues));
		return new Row(m);
	}

	/**
	 * Anything other than BOTH counts as directed, and so does a null direction, because
	 * BOTH.equals(null) is false.
	 */
	private static boolean isDirected(ConnectionDirection direction) {
		return !ConnectionDirection.BOTH.equals(direction);
	}

	/**
	 * The flag passed in as force_no_connected_msg arrives here as `available`. The bus message
	 * appears when the cost differs from twice the size, or when the endpoint is pass-through.
	 * Example: size 3 gives a default of 6, and a weight of 4 adds the message. An unconnected
	 * bundle sub that is not forced sets the default to 0 and the cost to 6, which adds the
	 * message.
	 */
	private List/* <SeverityMessage> */msgs(CircuitRange a, CircuitRange b,
			CircuitEndpoint rel, boolean available, CircuitBandwidth ci,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */allPorts) {
		List r = new ArrayList();
		CircuitConnectable conn = (CircuitConnectable) connectableValue.get();
		int size = a.getRange().getSize();
		int def_size = size * 2;
		boolean len = rel.isTerminal() || conn.hasContextId();

		int cost;
		if (rel.isConnected() && !rel.isPassThrough()) {
			cost = CircuitSupport.computeWeight(conn, rel.getConnectable(),
					size);
		} else if (rel.isNotConnected()
				&& conn.getSubConnectable().isBundleSub()
				&& !available) {
			def_size = 0;
			cost = size * 2;
		} else {
			cost = def_size;
		}
		if ((cost != def_size) || rel.isPassThrough()) {
			ci.getConverter();
			r.add(new SeverityMessage("Uses {0} Mbps of the bus",
					AlarmSeverity.INFORMATIONAL));
		}

		// A licence message is added when either end fails canFit; it is CRITICAL for a connected
		// or pass-through endpoint and a WARNING otherwise.
		if (!canFit((CircuitConnectable) connectableValue.get(), a,
				allPorts)
				|| !canFit(rel.getConnectable(), b, allPorts)) {
			if (rel.isConnected() || rel.isPassThrough()) {
				r.add(new SeverityMessage("Circuits not Licensed",
						AlarmSeverity.CRITICAL));
			} else {
				r.add(new SeverityMessage("Circuits not Licensed",
						AlarmSeverity.WARNING));
			}
		}
		// Added for a terminal endpoint, or when this connectable has a context id.
		if (len) {
			r.add(new SeverityMessage(
					"To edit change the function on the AUX plug-ins page",
					AlarmSeverity.INFORMATIONAL));
		}
		return r;
	}

	/**
	 * Edited rows that keep a circuit index go through assignConnected; rows without an index go
	 * through assignUnconnected, which may append circuits. Failed circuits are then removed, and
	 * the rows are rebuilt with gaps. list2 collects resized gap rows (start to size), which
	 * addGapRanges uses to split the gaps.
	 */
	public final List/* <Row> */transformRows(List/* <Row> */rows) {
		List list = new ArrayList();
		SortedMap list2 = new TreeMap();
		// Reverse order removes the highest indices first, so each removal leaves the lower
		// indices still pointing at their rows.
		SortedSet errored = new TreeSet(java.util.Collections.reverseOrder());
		Map/* <CircuitConnectable,SortedSet<PortRange>> */map = buildUsageMap(rows);
		Set/* <String> */names = collectNames();
		assignConnected(list, errored, rows, map);
		assignUnconnected(list, list2, rows, map, names);
		Set/* <Integer> */allocatedValues = valuesOf(map);
		CircuitConnectable connected = (CircuitConnectable) connectableValue
				.get();
		// Values in this connectable's excluded set count as allocated for every rebuilt gap row.
		allocatedValues.addAll((Set) SetUtils.getOrDefault(
				(Map) excludedValues.get(), new ConnectableKey(connected),
				new HashSet()));
		for (Iterator i = errored.iterator(); i.hasNext();) {
			int key = ((Integer) i.next()).intValue();
			circuitTable.removeRow(key);
		}
		List rs = new ArrayList();
		int last = 0;
		int total = countFreeSlots();
		int max = maxFor((CircuitConnectable) connectableValue.get());
		Collections.sort(list, new CircuitComparator(this));
		// Clearing must come after assignUnconnected, which reads the old entries, and before
		// addGapRanges, which records the new ones.
		reservedSizes.clear();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Row r = (Row) i.next();
			CircuitRange range = (CircuitRange) r.get(rangeKey);
			addGapRanges(list2, rs, total, max, last + 1,
					range.getMin() - 1, allocatedValues, map);
			last = range.getMax();
			rs.add(r);
		}
		addGapRanges(list2, rs, total, max, last + 1, maxFor(
				(CircuitConnectable) connectableValue.get())
				.intValue(), allocatedValues, map);
		return rs;
	}

	/**
	 * Every single value covered by this connectable's ranges; empty when the map has no entry for
	 * it.
	 */
	private Set/* <Integer> */valuesOf(
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		Set allocatedValues = new HashSet();
		SortedSet/* <PortRange> */ranges;
		if ((ranges = (SortedSet) map.get(connectableValue.get())) != null) {
			for (Object object2 : ranges) {
				PortRange other = (PortRange) object2;
				allocatedValues.addAll(other.getValues());
			}
		}
		return allocatedValues;
	}

	/**
	 * Group names of every circuit, so newly created groups get a name not yet in use.
	 */
	private Set/* <String> */collectNames() {
		TreeSet set = new TreeSet();
		for (int i = 0; i < circuitTable.getRowCount(); i++) {
			set.add(((CircuitGroup) circuitTable.getValue(i,
					CircuitSupport.nameProperty)).getName());
		}
		return set;
	}

	/**
	 * Uses the same budget rule as getRows but reads the end-0 size directly. Example: a bus of 10
	 * gives 20; two matching circuits with a factor of 6 each leave 8, which gives 4.
	 */
	private int countFreeSlots() {
		int maxSize = getBusSize() * 2;
		for (int i = 0; i < circuitTable.getRowCount(); i++) {
			PortRange range = (PortRange) circuitTable.getValue(i,
					CircuitSupport.connectors[0].secondary);
			int index = range.getSize();
			CircuitConnectable conn = (CircuitConnectable) circuitTable
					.getValue(i,
							CircuitSupport.connectors[0].primary);
			if (conn.getCircuitType() == ((CircuitConnectable) connectableValue
					.get()).getCircuitType()) {
				maxSize -= CircuitSupport
						.computeFactor(index, i, circuitTable);
			}
		}
		int total = maxSize / 2;
		return total;
	}

	/**
	 * Handles rows with no circuit index. An unconnected row whose size differs from the size
	 * recorded for its start is put into the map passed as errored. A connected row gets a range
	 * on the chosen connectable and a new circuit appended to the table; if no range fits, its
	 * endpoint is reset to none.
	 */
	private void assignUnconnected(
			Collection/* <Row> */list,
			SortedMap/* <Integer,Integer> */errored,
			List/* <Row> */rows,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map,
			Set/* <String> */names) {
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Row r = (Row) i.next();
			if (r.get(indexKey) == null) {
				if (!((CircuitEndpoint) r.get(connectableKey))
						.isConnected()) {
					PortRange range = ((CircuitRange) r.get(rangeKey))
							.getRange();
					Integer size = (Integer) reservedSizes.get(CheckBoxSlotSelectorWidget
							.boxInteger(range.getMin()));
					// Example: a gap recorded as 5 with size 3 and edited to 5..8 stores 5 to 4,
					// so the next gap build splits at 5. An unknown start is stored as well.
					if (size == null || range.getSize() != size.intValue()) {
						errored
								.put(CheckBoxSlotSelectorWidget.boxInteger(range.getMin()), CheckBoxSlotSelectorWidget
										.boxInteger(range.getSize()));
					}
				} else {
					Row result = null;
					if (((CircuitEndpoint) r.get(connectableKey))
							.isConnected()) {
						CircuitConnectable conn = ((CircuitEndpoint) r
								.get(connectableKey)).getConnectable();
						Pair ranges;
						if ((ranges = allocateRange((CircuitRange) r
								.get(rangeKey), conn, map)) != null) {
							// The new circuit is appended at the current row count as a new row, added
							// whole: the table's readers run as soon as a row is added, and an empty one
							// has no ends (NullPointerException in its readers).
							int index = circuitTable.getRowCount();
							// The group is sized by this side's range and named so that it differs
							// from every name in names.
							CircuitGroup entry = createUniqueEntry(
													((PortRange) ranges._x)
															.getSize(),
													((CircuitConnectable) connectableValue
															.get())
															.getCircuitType(),
													names);
							circuitTable.addRow(CircuitBuilder.newSegment((CircuitConnectable) connectableValue.get(),
									(PortRange) ranges._x, conn, (PortRange) ranges._y, entry,
									ConnectionIndex.mergeCircuit(conn, (CircuitConnectable) connectableValue.get(),
											(EncodingEnum) context.get()), new SortedChangeSet(), false));
							circuitTable
									.setValue(
											index,
											CircuitSupport.nameProperty,
											entry);
							circuitTable
									.setValue(
											index,
											CircuitSupport.connectors[0].primary,
											connectableValue.get());
							circuitTable
									.setValue(
											index,
											CircuitSupport.connectors[1].primary,
											conn);
							circuitTable
									.setValue(
											index,
											CircuitSupport.connectors[0].secondary,
											ranges._x);
							circuitTable
									.setValue(
											index,
											CircuitSupport.connectors[1].secondary,
											ranges._y);
							circuitTable
									.setValue(
											index,
											CircuitSupport.defaultProperty,
											ConnectionIndex
													.mergeCircuit(
															conn,
															(CircuitConnectable) connectableValue
																	.get(),
															(EncodingEnum) context
																	.get()));
							// The new circuit is never unified, and it starts with an empty change
							// set.
							circuitTable.setValue(index,
									CircuitBuilder.unifiedKey, Booleans
											.boxBoolean(false));
							circuitTable.setValue(index,
									CircuitSupport.validProperty,
									new SortedChangeSet());
							result = r.set(indexKey, CheckBoxSlotSelectorWidget.boxInteger(index));
							// Records the other end's new range, so later allocations in this pass
							// avoid it.
							addRange(map, conn, (PortRange) ranges._y);
							List priorities = (List) ((Map) prioritySizes
									.get()).get(conn);
							// The row's other side shows the allocated range as both range and
							// adjusted range, with no cannot-use set and a max of 0.
							result = result
									.set(adjustedRangeKey,
											new CircuitRange(
													(PortRange) ranges._y,
													(PortRange) ranges._y,
													((PortRange) ranges._y)
															.getSize(),
													null,
													0,
													priorities));
						} else {
							result = r.set(connectableKey,
									CircuitEndpoint.makeNone(false));
						}
					}
					if (result != null) {
						list.add(result);
					}
				}
			}
		}
	}

	/** Builds a group with the first default name of the type not yet in use. */
	private static CircuitGroup createUniqueEntry(int size, CircuitType type,
			Set/* <String> */names) {
		int id = 0;
		String name;
		// Tries index 0 first, then 1, 2, and so on. Example: if the names for 0 and 1 are taken,
		// the one for 2 is used. Adding it to names keeps later calls in the same pass from
		// reusing it.
		for (name = CircuitGroup.getDefaultName(type, 0); names
				.contains(name); name = CircuitGroup.getDefaultName(type, id)) {
			id++;
		}
		names.add(name);
		return new CircuitGroup(name, size);
	}

	/**
	 * Numbers names from 1: with "T 1" and "T 2" taken, "T 3" is returned and added to allNames.
	 */
	public static String uniqueName(String typeName,
			Set/* <String> */allNames) {
		int id = 0;
		String psuedoName = typeName + " " + (id + 1);
		while (allNames.contains(psuedoName)) {
			++id;
			psuedoName = typeName + " " + (id + 1);
		}
		allNames.add(psuedoName);
		return psuedoName;
	}

	/**
	 * Handles rows with a circuit index. Directed rows pass through without table writes, and a
	 * DEFAULT endpoint marks the circuit for removal. If the other end is unchanged, its range is
	 * resized in place. If it changed, the row waits for a second pass, so that unchanged circuits
	 * claim their ranges first.
	 */
	private void assignConnected(
			Collection/* <Row> */list,
			SortedSet/* <Integer> */errored,
			List/* <Row> */rows,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		List r = new ArrayList();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Row r2 = (Row) i.next();
			if (r2.get(indexKey) != null) {
				CircuitConnectable conn = ((CircuitEndpoint) r2
						.get(connectableKey)).getConnectable();
				int circuitIndex = ((Integer) r2.get(indexKey))
						.intValue();
				int currentIndex = indexOfConnection(circuitIndex);
				int portIndex = (currentIndex + 1) % 2;
				CircuitConnectable otherConn = (CircuitConnectable) circuitTable
						.getValue(circuitIndex,
								CircuitSupport.connectors[portIndex].primary);
				if (isDirected((ConnectionDirection) r2
						.get(directionKey))) {
					list.add(r2);
				} else if (conn == CircuitConnectable.DEFAULT) {
					errored.add(CheckBoxSlotSelectorWidget.boxInteger(circuitIndex));
				} else if (otherConn
						.equals(((CircuitEndpoint) r2.get(connectableKey))
								.getConnectable())) {
					PortRange currentRange = ((CircuitRange) r2
							.get(rangeKey)).getSizedRange();
					PortRange range = ((CircuitRange) r2
							.get(adjustedRangeKey)).getSizedRange();
					// When the other end is this same connectable, both ends share this side's
					// range.
					if (otherConn.equals(connectableValue.get())) {
						range = currentRange;
					}
					// Shrinking keeps the start. Growing stops before the next used range and
					// slides down if needed. Example: size 6, other range 10..13 and the next
					// range at 14 give avail 13; growing past 13 ends at 8..13.
					if (range.getSize() > currentRange.getSize()) {
						range = range.fromMin(currentRange.getSize());
					} else if (range.getSize() < currentRange.getSize()) {
						int avail = maxAvailable(map, conn, range);
						range = range.fromMin(currentRange.getSize());
						if (range.getMax() > avail) {
							range = new PortRange(avail
									- currentRange.getSize() + 1, avail);
						}
					}
					applyRange(list, r2, CheckBoxSlotSelectorWidget.boxInteger(circuitIndex),
							Pair.create(currentRange, range), map);
				} else {
					r.add(r2);
				}
			}
		}
		for (Iterator i = r.iterator(); i.hasNext();) {
			Row r2 = (Row) i.next();
			int circuitIndex = ((Integer) r2.get(indexKey)).intValue();
			CircuitConnectable conn = ((CircuitEndpoint) r2
					.get(connectableKey)).getConnectable();
			PortRange targetRange = ((CircuitRange) r2.get(rangeKey))
					.getRange();
			// Asks for the full size of this side's range on the newly chosen connectable; if
			// nothing fits, the circuit is marked for removal.
			Pair ranges = allocateRange(new CircuitRange(targetRange,
					targetRange, targetRange.getSize(), null, 0, null), conn,
					map);
			if (ranges == null) {
				errored.add(CheckBoxSlotSelectorWidget.boxInteger(circuitIndex));
				continue;
			}
			applyRange(
					list,
					r2,
					CheckBoxSlotSelectorWidget.boxInteger(circuitIndex),
					ranges, map);
		}
	}

	/**
	 * Starts from conn's maxSizes entry, which must exist because it is unboxed. Then stops before
	 * the first recorded range that starts after range's min. Example: limit 32 and a later range
	 * at 14 give 13.
	 */
	private int maxAvailable(
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map,
			CircuitConnectable conn, PortRange range) {
		SortedSet<PortRange> els = (SortedSet<PortRange>) map.get(conn);

		int avail = ((Integer) ((Map) maxSizes.get()).get(conn))
				.intValue();
		if (els != null && !els.isEmpty()) {
			SortedSet<PortRange> after = els.tailSet(range);
			for (Iterator i = after.iterator(); i.hasNext();) {
				PortRange current = (PortRange) i.next();
				if (current.getMin() > range.getMin()) {
					avail = current.getMin() - 1;
					break;
				}
			}
		}
		return avail;
	}

	/**
	 * Writes this side's range to this connectable's end, and the other range and connectable to
	 * the other end. It trims the group to the new size, sets unified for any direction but BOTH,
	 * and records the other range. This connectable must still be at one end of the circuit.
	 */
	private void applyRange(
			Collection/* <Row> */list,
			Row r2,
			Integer circuitIndex,
			Pair ranges,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		int currentIndex = indexOfConnection(circuitIndex.intValue());
		int portIndex = (currentIndex + 1) % 2;
		ContextPair otherProperties = CircuitSupport.connectors[portIndex];
		circuitTable
				.setValue(
						circuitIndex.intValue(),
						CircuitSupport.connectors[currentIndex].secondary,
						ranges._x);
		circuitTable.setValue(circuitIndex.intValue(),
				otherProperties.secondary, ranges._y);
		CircuitConnectable otherConn = ((CircuitEndpoint) r2
				.get(connectableKey)).getConnectable();
		circuitTable.setValue(circuitIndex.intValue(),
				otherProperties.primary, otherConn);
		circuitTable.setValue(circuitIndex.intValue(),
				CircuitSupport.nameProperty, ((CircuitGroup) r2
						.get(sizeKey)).extract(0, ((PortRange) ranges._x)
						.getSize() - 1));
		circuitTable.setValue(circuitIndex.intValue(),
				CircuitBuilder.unifiedKey, Booleans
						.boxBoolean(!ConnectionDirection.BOTH
								.equals(r2.get(directionKey))));
		addRange(map, otherConn, (PortRange) ranges._y);
		list.add(r2);
	}

	/**
	 * headMap(actMax+1).tailMap(min) picks the resized gap starts in [min, actMax]. Example: 5..20
	 * with 8 to 3 and 14 to 2 gives 5-7, 8-10, 11-13, 14-15, then 16-20. Only the trailing piece
	 * is available, and every piece shares the adjusted span adjMin..actMax.
	 */
	private void addGapRanges(
			SortedMap/* <Integer,Integer> */list, List/* <Row> */rs,
			int total, int max, int min, int actMax,
			Set/* <Integer> */allocatedValues,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		int adjMin = min;
		if (min <= actMax) {
			for (Iterator i = list.headMap(CheckBoxSlotSelectorWidget.boxInteger(actMax + 1))
					.tailMap(CheckBoxSlotSelectorWidget.boxInteger(min)).keySet()
					.iterator(); i.hasNext();) {
				int key = ((Integer) i.next()).intValue();
				int size = ((Integer) list.get(CheckBoxSlotSelectorWidget.boxInteger(key)))
						.intValue();
				if (min < key) {
					rs.add(newEntryWithSizes(total, max, min, key - 1, adjMin,
							actMax, false, allocatedValues, map));
				}
				rs.add(newEntryWithSizes(total, max, key, key + size - 1,
						adjMin, actMax, false, allocatedValues, map));
				min = key + size;
			}
			if (min <= actMax) {
				rs.add(newEntryWithSizes(total, max, min, actMax, adjMin,
						actMax, true, allocatedValues, map));
			}
		}
	}

	/**
	 * Uses first fit over conn's ranges in sorted order, then the tail up to the limit. If nothing
	 * fits, it takes the largest gap and shrinks this side to match; it returns null for size 0 or
	 * when no gap is valid. Example: ranges 1-3 and 6-10, limit 16, size 4 give 11..14; size 8
	 * gives 11..16 with this side cut to 6.
	 */
	private Pair allocateRange(CircuitRange r2, CircuitConnectable conn,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map) {
		Pair range = null;

		PortRange targetRange = r2.getSizedRange();
		int size = targetRange.getSize();
		if (size > 0) {
			SortedSet/* <PortRange> */els;
			if ((els = (SortedSet) map.get(conn)) == null) {
				els = new TreeSet();
			}
			int last = 0;
			PortRange largestGap = PortRange.NONE;
			for (Iterator iterator = els.iterator(); iterator.hasNext();) {
				PortRange current = (PortRange) iterator.next();
				int gap = current.getMin() - last - 1;
				if (gap >= size) {
					range = Pair.create(targetRange, new PortRange(
							last + 1, last + size));
					break;
				} else if (gap > largestGap.getSize()) {
					largestGap = new PortRange(last + 1, last + gap);
				}
				last = current.getMax();
			}
			if (range == null) {
				Integer max = maxFor(conn);
				int gap = max.intValue() - last;
				if (gap >= size) {
					range = Pair.create(targetRange, new PortRange(
							last + 1, last + size));
				} else {
					if (gap > largestGap.getSize() && last < max.intValue()) {
						largestGap = new PortRange(last + 1, max.intValue());
					}
					if (largestGap.isValid()) {
						range = Pair.create(targetRange
								.fromMin(largestGap.getSize()), largestGap);
					} else {
						range = null;
					}
				}
			}
		}
		// When the chosen connectable is this one, both ends use this side's range.
		if (range != null && conn.equals(connectableValue.get())) {
			range = Pair.create(range._x, range._x);
		}
		return range;
	}

	/**
	 * Circuits named by an edited row are left out unless unified, so their old ranges do not
	 * block reallocation. Every other circuit has both ends recorded.
	 */
	private Map/* <CircuitConnectable,SortedSet<PortRange>> */buildUsageMap(
			List/* <Row> */rows) {
		HashMap map = new HashMap();
		Set updated = new HashSet();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Row r = (Row) i.next();
			if (r.get(indexKey) != null) {
				Integer key = (Integer) r.get(indexKey);
				updated.add(key);
			}
		}
		for (int j = 0; j < circuitTable.getRowCount(); ++j) {
			if (updated.contains(CheckBoxSlotSelectorWidget.boxInteger(j))) {
				if (!((Boolean) circuitTable.getValue(j,
						CircuitBuilder.unifiedKey)).booleanValue()) {
					continue;
				}
			}
			ContextPair[] connectors;
			for (int length = (connectors = CircuitSupport.connectors).length, i = 0; i < length; ++i) {
				ContextPair props = connectors[i];
				addRange(
						map,
						(CircuitConnectable) circuitTable
								.getValue(j, props.primary),
						(PortRange) circuitTable.getValue(j, props.secondary));
			}
		}
		return map;
	}

	private static void addRange(
			Map/* <CircuitConnectable,SortedSet<PortRange>> */map,
			CircuitConnectable conn, PortRange range) {
		SortedSet s;
		if ((s = (SortedSet) map.get(conn)) == null) {
			s = new TreeSet();
			map.put(conn, s);
		}
		s.add(range);
	}

	/**
	 * Lists the circuit table and every publisher field as dependencies.
	 */
	public final Dependency[] getRowDefinitions() {
		return new Dependency[] { circuitTable, maxSizes, busSize, context,
				connectableValue, displayMap, prioritySizes, dppEnabled,
				limitValues, cannotUse, excludedValues };
	}

	/**
	 * For an ETHERNET_TDM connectable, the third publisher, which becomes dppEnabled, comes from
	 * XpicPanel in the connectable's framework scope; otherwise it is Constant.NULL.
	 */
	public static ColumnTable create(Scope scope, CircuitConnectable conn) {
		return createWith(
				scope,
				new Constant(conn),
				conn.getCircuitType() == CircuitType.ETHERNET_TDM ? XpicPanel
						.buildPublisher(
								scope.withFramework(conn.getContextId()),
								conn.getSubConnectable()) : Constant.NULL);
	}

	/**
	 * Wraps the allocator in a CombinedTable and a ColumnPublisher, then adds orderKey as a column
	 * computed by a PortAllocator.
	 */
	public static ColumnTable createWith(Scope scope, Publisher r1,
			Publisher t) {
		ColumnPublisher d;
		(d = new ColumnPublisher(new CombinedTable(
				new CircuitAllocator(scope, r1, t)))).setColumn(orderKey,
				new PortAllocator());
		return d;
	}

	/**
	 * The row limit is the number of circuits in the table.
	 */
	public final Integer getRowLimit() {
		return CheckBoxSlotSelectorWidget.boxInteger(circuitTable.getRowCount());
	}

	/**
	 * Circuits that are not ETHERNET_TDM always fit. Otherwise it sums the sizes of conn's ranges
	 * that end below r's min, plus r's own size when conn has ranges. It converts that step count
	 * with the circuit converter and compares it with the limit. Example: ranges 1-4 and 5-8 with
	 * r at 9 of size 3 give 11 steps.
	 */
	private boolean canFit(CircuitConnectable conn, CircuitRange r,
			Map/* <CircuitConnectable,SortedSet<PortRange>> */portValues) {
		if (conn.getCircuitType() != CircuitType.ETHERNET_TDM) {
			return true;
		}
		int total = 0;
		SortedSet/* <PortRange> */ranges;
		if ((ranges = (SortedSet) portValues.get(conn)) != null) {
			for (Iterator iterator = ranges.iterator(); iterator.hasNext();) {
				PortRange portRange = (PortRange) iterator.next();
				if (portRange.getMax() < r.getMin()) {
					total += portRange.getSize();
				}
			}
			total += r.getRange().getSize();
		}
		Long limit;
		if ((limit = (Long) ((Map) limitValues.get()).get(new ConnectableKey(
				conn))) == null
				|| limit.longValue() < 0L) {
			return true;
		}
		long allocated;
		if ((allocated = conn.createCircuit((EncodingEnum) context.get()).getConverter()
				.fromSteps(total)) <= limit.longValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Swaps two adjacent rows inside one transaction, and the finally block always ends it.
	 * Example with 1..4 and 5..10: if both are unconnected, the first becomes 1..6 and the last
	 * 7..10. Otherwise the last becomes 1..6 and the first 7..10, both taking the first row's
	 * cannot-use set and priority sizes.
	 */
	public static void swapRanges(ColumnTable t, int a, int b) {
		TransactionManager.begin();
		try {
			int first = Math.min(a, b);
			int last = Math.max(a, b);
			assert first + 1 == last;
			CircuitRange firstRange = (CircuitRange) t.getValue(first,
					rangeKey);
			CircuitRange lastRange = (CircuitRange) t.getValue(last, rangeKey);
			PortRange firstOriginal = firstRange.getRange();
			PortRange lastOriginal = lastRange.getRange();
			if (((CircuitEndpoint) t.getValue(first, connectableKey))
					.isNotConnected()
					&& ((CircuitEndpoint) t.getValue(last, connectableKey))
							.isNotConnected()) {
				PortRange firstRangeValue = firstOriginal
						.fromMin(lastOriginal.getSize());
				t.setValue(first, rangeKey, firstRange.setRange(firstRangeValue));
				int firstSpace = firstRangeValue.getMax() + 1;
				int secondSpace = firstSpace + firstOriginal.getSize()
						- 1;
				t.setValue(last, rangeKey, lastRange
						.setRange(new PortRange(firstSpace, secondSpace)));
			} else {
				List firstSizes = firstRange.getPrioritySizes();
				setRange(t, last, firstOriginal.getMin(), lastOriginal
						.getSize(), firstRange.getCannotUse(), firstSizes);
				setRange(t, first, firstOriginal.getMin()
						+ lastOriginal.getSize(), firstOriginal.getSize(),
						firstRange.getCannotUse(), firstSizes);
			}
		} finally {
			TransactionManager.end();
		}
	}

	/**
	 * Builds [min, min+size-1] as both range and adjusted range, with a max of 0.
	 */
	private static void setRange(ColumnTable t, int i, int min,
			int size, Set/* <Long> */cannotUse, List/* <Integer> */sizes) {
		PortRange newRange = new PortRange(min, min + size - 1);
		t.setValue(i, rangeKey, new CircuitRange(newRange, newRange,
				newRange.getSize(), cannotUse, 0, sizes));
	}

	public static Publisher getConnected(ColumnTable t) {
		return connectedSource(t, rangeKey, connectableKey);
	}

	/**
	 * Counts through a RangeCounter over the given columns, with t also listed as an input.
	 */
	public static Publisher connectedSource(ColumnTable t,
			Attribute rangeKey2, Attribute connectableKey2) {
		return new OperationExpression(
				new RangeCounter(t, connectableKey2, rangeKey2),
				t);
	}

	/**
	 * The smaller of the capped request and the count for the preferred type.
	 */
	public static Publisher minSource(Scope scope,
			CircuitConnectable preferredType) {
		return MinOperator.minOf(createCapped(scope, new Constant(preferredType)),
				CircuitSupport.buildCountByType(scope, preferredType));
	}

	/**
	 * Looks the requested value up against the synch entries, with both publishers passed as
	 * inputs.
	 */
	public static Publisher createCapped(
			Scope scope,
			Publisher/* <Integer> */requested) {
		Publisher r = CircuitSupport.buildSynchEntries(scope);
		return new OperationExpression(
				new LookupValueSupplier(r, requested), r,
				requested);
	}

	static boolean isConnectedAt(ColumnTable t, int i, Attribute key) {
		return ((CircuitEndpoint) t.getValue(i, key)).isConnected();
	}

}
