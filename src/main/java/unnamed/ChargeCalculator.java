/*
 * Builds a table with one row per circuit context found in the circuit groups, giving a label, the
 * circuit, an amount, a base charge derived from port counts, a total, a charge and a list of
 * severity messages. create wires ten publishers and tables from a scope into one calculator, and
 * getRows combines them per context. transformRows either recomputes the rows, when the enabled
 * flag is true, or writes edited circuit and amount values back into the usage table. The static
 * helpers build related publishers and count ports per group and range.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

public final class ChargeCalculator
        implements portal.publishers.TableSchema {

    /**
     * Bound table holding one amount per slot and one circuit per ring, set up in create; getRows
     * reads it and transformRows writes it.
     */
    private final portal.publishers.ColumnTable usageTable;
    /**
     * Its value is a Map from ConnectableKey to a Set of ContextId; every context in any set gets
     * a row in getRows.
     */
    private final portal.publishers.Publisher circuitGroups;
    /**
     * Its value maps ConnectableKey to ConnectionSize; mapByGroup spreads it to each context of
     * the group.
     */
    private final portal.publishers.Publisher converterSource;
    /**
     * Its value maps ConnectableKey to Boolean; a true value turns a missing converter into a
     * charge of minimum rather than undefined.
     */
    private final portal.publishers.Publisher enabledSource;
    /**
     * Port rows with a circuit type, a port count and start columns for each config triple,
     * counted by buildCountMap.
     */
    private final portal.publishers.ColumnTable portTable;
    /**
     * Supplies ProtectionInfo per context, used to walk from protection or ring contexts back to
     * their source.
     */
    private final ProtectionPairManager model;
    /**
     * Holds an EncodingEnum whose bitsFor turns a port count into the fee.
     */
    private final portal.publishers.Publisher feeSchedule;
    private final portal.publishers.Publisher rateSource;
    /**
     * CAPACITY values indexed by slot index minus one, used as amounts while the enabled flag is
     * true.
     */
    private final portal.publishers.ColumnTable limits;
    /**
     * Boolean; when true, amounts come from limits and transformRows returns recomputed rows
     * instead of writing back.
     */
    private final portal.publishers.Publisher enabledFlag;

    /**
     * Amount and circuit are the two columns stored in the usage table; the others are computed in
     * getRows.
     */
    public static final portal.publishers.Attribute amountColumn =
            new portal.publishers.BasicAttribute(true);

    public static final portal.publishers.Attribute circuitColumn =
            new portal.publishers.BasicAttribute(true);

    public static final portal.publishers.Attribute chargeColumn =
            new portal.publishers.BasicAttribute(false);

    public static final portal.publishers.Attribute baseColumn =
            new portal.publishers.BasicAttribute(false);

    public static final portal.publishers.Attribute totalColumn =
            new portal.publishers.BasicAttribute(AttributeKeys.TOTAL_LABEL.format(false, new String[0]), false);
    public static final portal.publishers.Attribute feesColumn =
            new portal.publishers.BasicAttribute(false);

    /**
     * Key under which create stores the resulting table in the scope through getOrStore.
     */
    private static final ScopeKey emptyKey =
            new ScopeKey();

    /**
     * Threshold that createFeeSource compares the FEE_MODE value against.
     */
    private static final Decimal scaleFactor =
            new Decimal(2.0d);

    /**
     * Private, so instances come only from create inside this class.
     */
    private ChargeCalculator(portal.publishers.ColumnTable usageTable, portal.publishers.Publisher circuitGroups,
                             portal.publishers.Publisher converterSource, portal.publishers.Publisher enabledSource,
                             portal.publishers.ColumnTable portTable, ProtectionPairManager model,
                             portal.publishers.Publisher feeSchedule, portal.publishers.Publisher rateSource,
                             portal.publishers.ColumnTable limits, portal.publishers.Publisher enabledFlag) {
        this.usageTable = usageTable;
        this.circuitGroups = circuitGroups;
        this.converterSource = converterSource;
        this.enabledSource = enabledSource;
        this.portTable = portTable;
        this.model = model;
        this.feeSchedule = feeSchedule;
        this.rateSource = rateSource;
        this.limits = limits;
        this.enabledFlag = enabledFlag;
    }

    /**
     * The ConditionalTable chooses, by the fee publisher, between the computed table and an empty
     * table with the same columns, so readers always see one column set.
     */
    public static portal.publishers.ColumnTable create(Scope scope) {
        Scope scope2 = scope.getDefaultScope();

        portal.publishers.BoundTable table = new portal.publishers.BoundTable(
                scope2.getParameters(new syviza.definition.ObjectDef[]{syviza.definition.ContextType.RINGSET, syviza.definition.ContextType.SLOTSET})
        );

        // Amounts are bound per SLOTSET entry and circuits per RINGSET entry, so row i of the
        // usage table pairs the i-th slot amount with the i-th ring circuit.
        table.addColumn(amountColumn, syviza.definition.ContextType.SLOTSET, new ScaleConverter(1));
        table.addColumn(circuitColumn, syviza.definition.ContextType.RINGSET, new AddressConverter());

        // The grouping lookup and service binder take the default scope of the default scope, one
        // level further than the other sources.
        Scope scope3 = scope2.getDefaultScope();

        ChargeCalculator chargeCalculator = new ChargeCalculator(table,
                new portal.publishers.OperationPublisher(new DependencyOperator(GroupingLookup.getInstance(scope3), ServiceBinder.createPrimary(scope3)))
                , ConverterLookup.createPorts(scope2),
                EnabledLookup.circuitFor(scope2), portal.config.circuits.CircuitProviders.buildCircuitProvider(scope2),
                ProtectionPairManager.getInstance(scope2), portal.config.circuits.CircuitSupport.buildKeyRoute(scope2),
                portal.config.circuits.ConnectablePriorities.createSource(scope2),
                scope2.getBatchedTable(5000, new syviza.definition.ObjectDef[]{syviza.definition.ContextType.CAPACITY}),
                createEnabledSource(scope2));


        portal.publishers.CombinedTable schemaTable = new portal.publishers.CombinedTable(chargeCalculator);

        portal.publishers.SimpleColumnTable t = new portal.publishers.SimpleColumnTable(new portal.publishers.ColumnSet(chargeCalculator.getColumns()));

        portal.publishers.Publisher publisher = createFeeSource(scope2);

        return (portal.publishers.ColumnTable) scope2.getOrStore(new portal.publishers.ConditionalTable(publisher, schemaTable, t), emptyKey);
    }

    /**
     * Column order for both the computed table and the empty fallback; the first column carries
     * the row label string built in getRows.
     */
    public final portal.publishers.Attribute[] getColumns() {
        return new portal.publishers.Attribute[]{
                ControlPanel2.noopCircuit,
                circuitColumn,
                amountColumn,
                baseColumn,
                totalColumn,
                chargeColumn,
                feesColumn};
    }

    /**
     * Walks protected protection contexts back to their source until it reaches one that isn't
     * protected or isn't a protection context; for example, a protected prot1 whose source is slot
     * 3 yields slot 3.
     */
    private wmt.common.framework.ContextId followChain(wmt.common.framework.ContextId contextId) {
        while (contextId.isProt()) {
            ProtectionInfo protectionInfo = model.getProtectionInfo(contextId);

            if (protectionInfo.isProtected())
                contextId = protectionInfo.getSourceProtection();
            else
                return contextId;
        }

        return contextId;
    }

    private boolean isEnabled() {
        return ((Boolean) enabledFlag.getValue()).booleanValue();
    }

    /**
     * Like followChain but also walks ring contexts; gives the slot index when the chain ends at a
     * slot, and 0 when it stops at an unprotected ring or protection context or ends elsewhere. A
     * ring protected from slot 4 gives 4.
     */
    private int getLevel(wmt.common.framework.ContextId contextId) {
        while (contextId.isRingOrProt()) {
            ProtectionInfo protectionInfo = model.getProtectionInfo(contextId);

            if (protectionInfo.isProtected())
                contextId = protectionInfo.getSourceProtection();
            else
                return 0;
        }

        if (contextId.isSlot())
            return contextId.getIndex();

        return 0;
    }

    /**
     * Lists every source whose change should make the rows be recomputed.
     */
    public final portal.publishers.Dependency[] getRowDefinitions() {
        return new portal.publishers.Dependency[]{
                usageTable,
                portTable,
                feeSchedule,
                circuitGroups,
                converterSource,
                enabledSource,
                rateSource,
                model,
                limits,
                enabledFlag};
    }

    public final List getRows() {
        Set set = new HashSet();

        // Union of the context sets of all groups; a context in several groups still gets one row.
        for (Iterator iterator = ((Map) circuitGroups.getValue()).values().iterator(); iterator.hasNext();)
            set.addAll((Set) iterator.next());

        Map map = new HashMap();

        // Amounts are taken only for circuits in some group; if a circuit appears in several usage
        // rows, the last one wins.
        for (int i = 0; i < usageTable.getRowCount(); i++) {
            wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId) usageTable.getValue(i, circuitColumn);

            if (set.contains(contextId))
                map.put(contextId, usageTable.getValue(i, amountColumn));
        }

        ArrayList arraylist = new ArrayList();
        // Per context, the port count summed over all groups that contain it.
        Map map1 = buildCountMap();
        Map map2 = mapByGroup((Map) converterSource.getValue());
        Map map3 = mapByGroup((Map) enabledSource.getValue());

        for (Iterator iterator1 = set.iterator(); iterator1.hasNext();) {
            wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId) iterator1.next();

            // A context with no usage row starts from a zero amount.
            Decimal amount = (Decimal) map.get(contextId);
            if (amount == null)
                amount = Decimal.ZERO;

            EncodingEnum feature = (EncodingEnum) feeSchedule.getValue();
            Integer count = (Integer) map1.get(contextId);
            if (count == null)
                count = CheckBoxSlotSelectorWidget.boxInteger(0);

            // The fee is the port count passed through the fee schedule, then scaled to charge
            // units as the base.
            Long long1 = PanelSection.boxLong(feature.bitsFor(count));
            Boolean boolean1 = (Boolean) map3.get(contextId);
            long fee = long1.longValue();
            portal.config.circuits.ConnectionSize source = (portal.config.circuits.ConnectionSize) map2.get(contextId);
            boolean flag = boolean1 != null && boolean1.booleanValue();

            portal.publishers.ParameterMap row = new portal.publishers.ParameterMap();
            boolean flag1 = isEnabled();

            String label;
            // Slot contexts are labelled RAC plus their index; others get the level prefix plus
            // the slot index reached through getLevel.
            if (contextId.isSlot())
                label = "RAC" + contextId.getIndex();
            else
                label = AttributeKeys.LEVEL_PREFIX.format(false, new String[0]) + " " + getLevel(contextId);

            Decimal base = toCharge(PanelSection.boxLong(fee));
            row.put(ControlPanel2.noopCircuit, label);
            row.put(circuitColumn, contextId);

            if (flag1) {
                wmt.common.framework.ContextId slot = followChain(contextId);
                Decimal limit;

                if (slot.isSlot()) {
                    // Slot 1 reads limits row 0; a slot past the end of limits, or a chain not
                    // ending at a slot, gives zero. A capacity of 20 gives 20 * 1000000 / 10 =
                    // 2000000, which toCharge turns into 2.0.
                    int index = slot.getIndex() - 1;

                    // the stored limit is scaled to the units toCharge expects
                    if (limits.getRowCount() > index)
                        limit = toCharge(PanelSection.boxLong(((Decimal) limits.getValue(index,
                                syviza.definition.ContextType.CAPACITY)).longValue() * 1000000L / 10L));
                    else
                        limit = Decimal.ZERO;
                } else {
                    limit = Decimal.ZERO;
                }

                amount = limit;
            }

            row.put(amountColumn, amount);
            row.put(baseColumn, base);

            List messages = new ArrayList();

            // Without a converter for the context's group there is no free capacity to cap
            // against, so the total is just the base.
            if (source == null) {
                Decimal minimum = new Decimal(BigDecimalMath.ZERO.setScale(1, 3));
                Decimal undefined = new Decimal(DecimalConstants.UNDEFINED);
                row.put(chargeColumn, flag ? minimum : undefined);
                row.put(totalColumn, base);
            } else {
                // Free ports are the group's port count minus the ports the fee uses, never below
                // 0, converted back to a size and then to charge units.
                int usedPorts = source.getConverter().toSteps(fee);
                int freePorts = Math.max(0, source.getPortCount() - usedPorts);
                long freeSize = source.getDisplaySizeConverter().fromSteps(freePorts);
                BigDecimal decimal = toCharge(PanelSection.boxLong(freeSize)).bigDecimalValue();
                BigDecimal difference = amount.bigDecimalValue().subtract(base.bigDecimalValue());
                // The charge is amount minus base, capped at the free capacity and raised to the
                // floor value; with amount 5.0, base 2.0 and free 1.5 the difference 3.0 is capped
                // to 1.5 and the warning is added.
                BigDecimal charge = difference.min(decimal).max(BigDecimalMath.ZERO.setScale(1, 3));

                if (difference.compareTo(decimal) > 0)
                    messages.add(new SeverityMessage(AttributeKeys.CHARGE_LIMITED.format(false, new String[0]),
                            wmt.common.framework.AlarmSeverity.WARNING));

                // The total is free capacity plus base, independent of the charge.
                row.put(totalColumn, new Decimal(decimal).add(base));
                row.put(chargeColumn, new Decimal(charge));
            }

            // Checked for every row, with or without a converter; the message list, possibly
            // empty, becomes the fees column.
            if (base.compareTo(amount) > 0)
                messages.add(new SeverityMessage(AttributeKeys.BASE_EXCEEDS_AMOUNT.format(false, new String[0]),
                        wmt.common.framework.AlarmSeverity.CRITICAL));

            row.put(feesColumn, messages);
            arraylist.add(new portal.publishers.Row(row));
        }

        // Rows come back ordered by circuit through indexByKey.
        return new ArrayList(indexByKey(arraylist).values());
    }

    // converts a raw value to millions, rounded up at one decimal place
    private static Decimal toCharge(Long long1) {
        // Null maps to null; the division keeps the dividend's one decimal place, so 1500000 gives
        // 1.5 and 1500001 rounds up to 1.6.
        return (long1 == null) ? null : new Decimal(
                (BigDecimal.valueOf(long1.longValue()).setScale(1)).divide(BigDecimal.valueOf(1000000), BigDecimal.ROUND_UP));
    }

    /**
     * Gives each context of every group that has a value in the given map that group's value; a
     * context in several such groups ends with the value of the group visited last.
     */
    private Map mapByGroup(Map map) {
        Map map1 = new HashMap();

        for (Iterator iterator = ((Map) circuitGroups.getValue()).keySet().iterator(); iterator.hasNext();) {
            portal.config.circuits.ConnectableKey k;
            Object obj = map.get((k = (portal.config.circuits.ConnectableKey) iterator.next()));

            if (obj != null) {
                // The loop body is empty; each step stores the group's value for the next context
                // in its update clause.
                for (Iterator iterator1 = ((Set) ((Map) circuitGroups.getValue()).get(k)).iterator(); iterator1.hasNext(); map1.put((wmt.common.framework.ContextId) iterator1.next(), obj))
                    ;
            }
        }

        return map1;
    }

    /**
     * Counts distinct port numbers per ConnectableKey over TDM and ETHERNET_TDM rows, then sums
     * those counts into each context of every group. Ports starting at 5 with count 3 add 5, 6 and
     * 7; another row starting at 6 with count 3 adds only 8, giving 4.
     */
    private Map buildCountMap() {
        portal.publishers.ColumnTable columntable = portTable;
        Map map = new HashMap();

        for (int i = 0; i < columntable.getRowCount(); i++) {
            if (columntable.getValue(i, portal.config.circuits.CircuitProviders.CONTEXT_ANY) != wmt.common.framework.CircuitType.ETHERNET_TDM &&
                    columntable.getValue(i, portal.config.circuits.CircuitProviders.CONTEXT_ANY) != wmt.common.framework.CircuitType.TDM)
                continue;

            int j = ((Decimal) columntable.getValue(i, syviza.definition.ContextType.PORT_COUNT)).intValue();

            portal.config.circuits.PortColumnTriple[] columns = portal.config.circuits.CircuitProviders.CONFIGS;
            for (int k = 0, l = columns.length; k < l; k++) {
                portal.config.circuits.PortColumnTriple column = columns[k];

                int i1 = ((Decimal) columntable.getValue(i, column.thirdColumn)).intValue();

                // Both TDM and ETHERNET_TDM rows are keyed with ETHERNET_TDM, so they count toward
                // the same group.
                addRange((Set) SetUtils.putIfAbsent(map, new portal.config.circuits.ConnectableKey((wmt.common.framework.ContextId)
                        columntable.getValue(i, column.firstColumn), wmt.common.framework.CircuitType.ETHERNET_TDM,
                        (portal.config.circuits.CircuitKind) columntable.getValue(i, column.secondColumn)), new HashSet()), i1, j);
            }

        }

        Map map1 = new HashMap();

        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            map1.put(entry.getKey(),
                    CheckBoxSlotSelectorWidget.boxInteger(((Set) entry.getValue()).size()));
        }

        Map map2 = map1;
        Map map3 = new HashMap();

        for (Iterator iterator1 = ((Map) circuitGroups.getValue()).keySet().iterator(); iterator1.hasNext();) {
            portal.config.circuits.ConnectableKey k = (portal.config.circuits.ConnectableKey) iterator1.next();

            // A group key with no counted ports contributes 0 to its contexts.
            int k1 = ((Integer) SetUtils.putIfAbsent(map2, k, CheckBoxSlotSelectorWidget.boxInteger(0))).intValue();

            for (Iterator iterator2 = ((Set) ((Map) circuitGroups.getValue()).get(k)).iterator(); iterator2.hasNext();) {
                wmt.common.framework.ContextId key = (wmt.common.framework.ContextId) iterator2.next();
                int l1 = ((Integer) SetUtils.putIfAbsent(map3, key, CheckBoxSlotSelectorWidget.boxInteger(0))).intValue();
                map3.put(key, CheckBoxSlotSelectorWidget.boxInteger(l1 + k1));
            }
        }

        return map3;
    }

    /**
     * Adds i through i + j - 1; a j of zero or less adds nothing.
     */
    private static void addRange(Set set, int i, int j) {
        for (int k = 0; k < j; k++)
            set.add(CheckBoxSlotSelectorWidget.boxInteger(i + k));

    }

    public static portal.publishers.Publisher createPortSource(Scope scope) {
        portal.publishers.Publisher publisher = portal.config.circuits.ConnectablePriorities.createSource(scope);
        portal.publishers.BundleTable bundletable = portal.config.circuits.CircuitProviders.buildCircuitProvider(scope);

        return new portal.publishers.OperationExpression(
                new RangeCountEvaluator(bundletable, publisher),
                bundletable, publisher);
    }

    /**
     * Splits ports i to i + j - 1 into buckets keyed by list position, each entry except the last
     * closing one bucket at that boundary. Ports 3 to 8 with list [4, 10, 12] put 3 and 4 in
     * bucket 0 and 5 to 8 in bucket 1; with fewer than two entries all ports go to bucket 0.
     */
    static void fillRanges(Map map, int i, int j, List list) {
        int k = i + j - 1;

        if (list == null || list.size() < 2) {
            ((Set) SetUtils.putIfAbsent(map, CheckBoxSlotSelectorWidget.boxInteger(0), new HashSet())).addAll((new portal.config.circuits.IntRange(i, k)).getValues());
            return;
        }

        int l = 0;

        for (int i1 = 0; i1 < list.size() - 1; i1++) {
            int j1 = ((Integer) list.get(i1)).intValue();

            int k1 = Math.max(l + 1, i);

            int l1 = Math.min(j1, k);

            Set set = (Set) SetUtils.putIfAbsent(map, CheckBoxSlotSelectorWidget.boxInteger(i1), new HashSet());

            // A bucket wholly outside the port range is still created but stays empty.
            if (k1 <= l1)
                set.addAll((new portal.config.circuits.IntRange(k1, l1)).getValues());

            l = j1;
        }

    }

    /**
     * When enabled, incoming edits are ignored and fresh rows are returned. Otherwise rows, sorted
     * by circuit, overwrite usage table rows in order; rows beyond the table's size are dropped,
     * leftover table rows get an INVALID circuit with their amount untouched, and null is
     * returned.
     */
    public final List transformRows(List rows) {
        int i = 0;

        if (isEnabled())
            return getRows();

        for (Iterator iterator = indexByKey(rows).values().iterator(); iterator.hasNext();) {
            portal.publishers.Row row = (portal.publishers.Row) iterator.next();

            if (i < usageTable.getRowCount()) {
                usageTable.setValue(i, circuitColumn, row.get(circuitColumn));
                usageTable.setValue(i, amountColumn, row.get(amountColumn));
            }

            i++;
        }

        for (; i < usageTable.getRowCount(); i++)
            usageTable.setValue(i, circuitColumn, wmt.common.framework.ContextId.INVALID);

        return null;
    }

    /**
     * Rows with equal circuits collapse to the last one, and circuits must be mutually comparable
     * for the TreeMap.
     */
    private static TreeMap indexByKey(List list) {
        TreeMap treemap = new TreeMap();
        portal.publishers.Row row;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); treemap.put(row.get(circuitColumn), row))
            row = (portal.publishers.Row) iterator.next();

        return treemap;
    }

    public final Integer getRowLimit() {
        return null;
    }

    public static portal.publishers.Publisher createFeeSource(Scope scope) {
        Scope scope1 = scope.getDefaultScope();
        portal.publishers.Publisher publisher = scope1.getPublisherLimited(
                syviza.definition.ContextType.FEE_MODE, 5000);

        return new portal.publishers.FlaggedPublisher(
                GreaterEqualOperator.create(publisher, scaleFactor),
                IncrementOperation.toBoolean(false));
    }

    /**
     * Returns -1 when both l and l1 are negative, otherwise the smallest of l2 and whichever of l
     * and l1 are non-negative; (5, -1, 3) gives 3 and (-1, -2, 7) gives -1. l2 is never checked
     * for sign.
     */
    protected static long minPositive(long l, long l1, long l2) {
        return l >= 0L || l1 >= 0L ?
                l < 0L ?
                        Math.min(l2, l1) :
                        l1 < 0L ?
                                Math.min(l2, l) :
                                Math.min(Math.min(l2, l), l1) :
                -1L;
    }

    /**
     * Gives the last, largest element of the set, or 0 for null or empty.
     */
    protected static int lastValue(SortedSet sortedset) {
        return (sortedset == null || sortedset.isEmpty()) ?
                0 :
                ((Integer) sortedset.last()).intValue();
    }

    public static portal.publishers.Publisher createUsageSource(Scope scope) {
        portal.publishers.Publisher publisher = createPortSource(scope);
        portal.publishers.Publisher publisher1 = portal.config.circuits.CircuitSupport.buildKeyRoute(scope);
        portal.publishers.Publisher publisher2 = CircuitPowerPublisher.buildWrapped(scope);

        return new portal.publishers.OperationExpression(
                new BalanceAdjustmentOperation(publisher2, scope, publisher, publisher1),
                publisher1, publisher2, publisher);
    }

    public static portal.publishers.Publisher createEnabledSource(Scope scope) {
        return new portal.publishers.FlaggedPublisher(scope.getDefaultScope().getCachedPublisher(syviza.definition.ContextType.INSTALLEDCONTEXT),
                IncrementOperation.toBoolean(false));
    }

    // counts, per group and range index, the active ports of the given port table
    static Map countRangesByGroup(portal.publishers.ColumnTable columntable, Map map) {
        // Unlike buildCountMap, only ETHERNET_TDM rows count; the result maps each key to a map
        // from bucket index to the number of distinct ports in that bucket, using the key's
        // boundary list from the reindexed map.
        Map map2 = new HashMap();
        Map map3 = portal.config.circuits.ConnectableKey.reindex(map);

        for (int i = 0; i < columntable.getRowCount(); i++) {
            if (columntable.getValue(i, portal.config.circuits.CircuitProviders.CONTEXT_ANY) != wmt.common.framework.CircuitType.ETHERNET_TDM)
                continue;

            int j = ((Decimal) columntable.getValue(i, syviza.definition.ContextType.PORT_COUNT)).intValue();

            portal.config.circuits.PortColumnTriple[] columns = portal.config.circuits.CircuitProviders.CONFIGS;
            for (int k = 0, l = columns.length; k < l; k++) {
                portal.config.circuits.PortColumnTriple column = columns[k];

                int i1 = ((Decimal) columntable.getValue(i, column.thirdColumn)).intValue();

                portal.config.circuits.ConnectableKey key = new portal.config.circuits.ConnectableKey((wmt.common.framework.ContextId)
                        columntable.getValue(i, column.firstColumn), wmt.common.framework.CircuitType.ETHERNET_TDM,
                        (portal.config.circuits.CircuitKind) columntable.getValue(i, column.secondColumn));

                fillRanges((Map) SetUtils.putIfAbsent(map2, key, new HashMap()), i1, j, (List) map3.get(key));
            }
        }

        HashMap map4 = new HashMap();

        for (Iterator iterator = map2.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map map5 = new HashMap();

            for (Iterator iterator1 = ((Map) entry.getValue()).entrySet().iterator(); iterator1.hasNext();) {
                Map.Entry entry1 = (Map.Entry) iterator1.next();
                map5.put(entry1.getKey(), CheckBoxSlotSelectorWidget.boxInteger(((Set) entry1.getValue()).size()));
            }

            map4.put(entry.getKey(), map5);
        }

        return map4;
    }
}
