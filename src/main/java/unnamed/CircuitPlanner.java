/*
 * A table schema that derives one planning row per circuit from an editable circuit table and
 * writes edits of those rows back into it. getRows groups the table's port ranges by circuit and
 * works out each row's allowed port bound. It then compares the cumulative required bandwidth with
 * the registry's capacity to set a status and messages. transformRows adds, fills or removes table
 * rows per circuit kind. create wires the table and five publishers from one scope, and the static
 * build methods combine boolean publishers from a scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CircuitPlanner
    implements portal.publishers.TableSchema
{
    /**
     * Identity key that buildTimer uses to look up its keyed publisher in the terminal context.
     */
    private static final IdentityKey emptyMarker = new IdentityKey();
    public static final portal.publishers.Attribute portsAttr = new portal.publishers.BasicAttribute(true);
    public static final portal.publishers.Attribute nameAttr = new portal.publishers.BasicAttribute(false);
    public static final portal.publishers.Attribute circuitsAttr = new portal.publishers.BasicAttribute(false);
    public static final portal.publishers.Attribute pairsAttr = new portal.publishers.BasicAttribute(false);
    public static final portal.publishers.Attribute statusAttr = new portal.publishers.BasicAttribute(false);
    private static portal.publishers.Attribute itemsAttr = new portal.publishers.BasicAttribute(false);
    private final portal.publishers.BundleTable circuitTable;
    private final portal.publishers.Publisher circuitSource;
    private final portal.publishers.Publisher transportSource;
    private final portal.publishers.Publisher scaleSource;
    private final portal.publishers.Publisher delaySource;
    /**
     * These three context ids are passed to CircuitRangeRowProvider.findCircuit to locate a table
     * row's source, size and target columns.
     */
    public static final wmt.common.framework.ContextId sourceKey = wmt.common.framework.ContextId.SLOT3;
    public static final wmt.common.framework.ContextId sizeKey = wmt.common.framework.ContextId.SLOT2;
    public static final wmt.common.framework.ContextId targetKey = wmt.common.framework.ContextId.SLOT1;
    private final portal.publishers.Publisher portSource;

    private CircuitPlanner(portal.publishers.BundleTable circuittable, portal.publishers.Publisher circuitsource, portal.publishers.Publisher portsource, portal.publishers.Publisher transportsource, portal.publishers.Publisher scalesource, portal.publishers.Publisher delaysource) {
        circuitTable = circuittable;
        circuitSource = circuitsource;
        portSource = portsource;
        transportSource = transportsource;
        scaleSource = scalesource;
        delaySource = delaysource;
    }

    /**
     * The constructor takes the table, the circuit source and the port source, then transport,
     * scale and delay. So the resolver publisher becomes transportSource, the key route becomes
     * scaleSource and the registry publisher becomes delaySource. Circuit details come from the
     * source context's view model, and port details from the target context's.
     */
    public static portal.publishers.BundleTable create(Scope scope) {
        portal.publishers.BundleTable circuittable;
        circuittable = portal.config.circuits.CircuitSupport.fetchCircuits(scope);
        portal.publishers.Publisher keyroute;
        keyroute = portal.config.circuits.CircuitSupport.buildKeyRoute(scope);
        portal.publishers.Publisher circuitsource;
        circuitsource = CircuitViewModel.forContext(scope.withFramework(sourceKey)).getCircuitDetails();
        portal.publishers.Publisher portsource;
        portsource = CircuitViewModel.forContext(scope.withFramework(targetKey)).getCircuitDetails();
        return new portal.publishers.CombinedTable(new CircuitPlanner(circuittable, circuitsource, portsource, portal.config.circuits.CircuitResolver.createPublisher(scope), keyroute, PublisherRegistry.createPublisher(scope)));
    }

    public final portal.publishers.Attribute[] getColumns2() {
        return (new portal.publishers.Attribute[] {
            portsAttr, nameAttr, circuitsAttr, pairsAttr, statusAttr, itemsAttr
        });
    }

    public final portal.publishers.Dependency[] getRowDefinitions() {
        return (new portal.publishers.Dependency[] {
            circuitTable, circuitSource, portSource, scaleSource, transportSource, delaySource
        });
    }

    /**
     * Builds one row per circuitSource entry, in list order, from two passes over circuitTable:
     * one here and one inside totalRequired.
     */
    public final List getRows() {
        List list;
        list = new ArrayList();
        Map map;
        map = new HashMap();
        // i totals the range sizes of rows that have target and size columns but no source column.
        int i;
        i = 0;
        int j;
        j = 0;
        // Rows with both source and target columns are grouped by the source value's
        // sub-connectable. The group's first list collects source ranges and its second collects
        // target ranges.
        for(; j < circuitTable.getRowCount(); j++) {
            portal.config.circuits.ContextPair bo1;
            bo1 = CircuitRangeRowProvider.findCircuit(circuitTable, j, sourceKey);
            portal.config.circuits.ContextPair bo2;
            bo2 = CircuitRangeRowProvider.findCircuit(circuitTable, j, targetKey);
            portal.config.circuits.ContextPair bo3;
            bo3 = CircuitRangeRowProvider.findCircuit(circuitTable, j, sizeKey);
            if(bo2 != null) {
                if(bo1 != null) {
                    Pair pair;
                    // putIfAbsent hands back the existing group for a repeated key, so several
                    // table rows can add ranges to one group.
                    pair = (Pair)SetUtils.putIfAbsent(map, ((portal.config.circuits.CircuitConnectable)circuitTable.getValue(j, bo1.primary)).getSubConnectable(), newGroup());
                    ((List)pair._x).add(circuitTable.getValue(j, bo1.secondary));
                    ((List)pair._y).add(circuitTable.getValue(j, bo2.secondary));
                } else
                if(bo3 != null) {
                    i += ((portal.config.circuits.PortRange)circuitTable.getValue(j, bo3.secondary)).getSize();
                }
            }
        }

        int k;
        // k is the source port total over the groups of every circuit. totalRequired also inserts
        // empty groups for circuits that have none.
        k = totalRequired(map);
        int l;
        // l accumulates the source ports of circuits handled so far, so each row's bandwidth check
        // covers that row and every earlier one.
        l = 0;
        int i1;
        i1 = 0;
        new ArrayList();
        portal.config.circuits.ConnectionSizes cecircuit;
        for(Iterator iterator = ((List)circuitSource.getValue()).iterator(); iterator.hasNext();) {
            cecircuit = (portal.config.circuits.ConnectionSizes)iterator.next();
            Pair pair1;
            pair1 = (Pair)SetUtils.putIfAbsent(map, cecircuit.getName(), newGroup());
            int j1;
            j1 = sumSizes((List)pair1._x);
            l += j1;
            portal.config.circuits.ConnectionSize cei;
            cei = cecircuit.getSize(portal.config.circuits.CircuitType.ethernet);
            List list1;
            list1 = (List)portSource.getValue();
            int k1;
            // k1 is the tdm port count of the first port-source entry, or 0 when that list is
            // empty.
            k1 = list1.isEmpty() ? 0 : ((portal.config.circuits.ConnectionSizes)list1.get(0)).getPortCount(portal.config.circuits.CircuitType.tdm);
            int l1;
            // l1 counts ports taken elsewhere: the sized rows plus every other circuit's source
            // ports.
            l1 = i + (k - j1);
            Map map1;
            map1 = new HashMap();
            // Labels are 1-based: the first circuit gets the label message followed by " 1".
            map1.put(nameAttr, (new StringBuffer()).append(Messages.rowLabel.text(false, new String[0])).append(" ").append(i1 + 1).toString());
            map1.put(circuitsAttr, describePorts((List)pair1._x));
            map1.put(pairsAttr, describePorts((List)pair1._y));
            wmt.common.framework.SortedChangeSet sortedchangeset;
            sortedchangeset = new wmt.common.framework.SortedChangeSet();
            map1.put(itemsAttr, sortedchangeset);
            int i2;
            // The bound is clamped between 0 and the ethernet port count. Example: k1 = 16, i = 4,
            // k = 10 and j1 = 3 give l1 = 11 and 16 - 11 = 5, so a port count of 8 yields 5. If l1
            // were above 16, the bound would be 0.
            i2 = Math.max(0, Math.min(cei.getPortCount(), k1 - l1));
            portal.config.circuits.BoundedConnectionSize cel;
            // The port value starts from the group's current source port total and is bounded to
            // 0..i2.
            cel = new portal.config.circuits.BoundedConnectionSize(cei.createPorts(sumPortSizes((List)pair1._x)), 0, i2);
            portal.publishers.Attribute bm = statusAttr;
            // required rate of all groups so far plus the already sized circuits
            long l2 = cei.getConverter().fromSteps(l) + totalConvertedRate();
            // l4 is the amount by which the requirement exceeds the estimated capacity; it is
            // positive only when l2 is above l3.
            long l3 = ((PublisherRegistry)delaySource.getValue()).estimateCapacity();
            long l4 = l2 - l3;
            StatusOption statusoption;
            // Without capacity the status is ALTERNATE whatever the numbers, plus a shortfall
            // message when l4 is positive or a notice when l2 is positive. With capacity, a row
            // with no target ports or with l2 at most l3 is DEFAULT.
            if(!((PublisherRegistry)delaySource.getValue()).hasCapacity()) {
                if(l4 > 0L)
                    sortedchangeset.add(new wmt.common.framework.LocatedName(wmt.common.framework.Category.SECOND, (new StringBuffer()).append(Messages.shortfallPrefix.text(false, new String[0])).append(" ").append(DecimalFormatter.format(l4, 6)).append(" Mbps.").toString()));
                else
                if(l2 > 0L)
                    sortedchangeset.add(new wmt.common.framework.LocatedName(wmt.common.framework.Category.SECOND, Messages.bandwidthNotice.text(false, new String[0])));
                statusoption = StatusOption.ALTERNATE;
            } else
            if(sumSizes((List)pair1._y) == 0)
                statusoption = StatusOption.DEFAULT;
            else
            if(l2 <= l3)
                statusoption = StatusOption.DEFAULT;
            else {
                // Reached only with capacity, target ports present and l2 above l3.
                sortedchangeset.add(new wmt.common.framework.LocatedName(wmt.common.framework.Category.SECOND, (new StringBuffer()).append(Messages.excessPrefix.text(false, new String[0])).append(" ").append(DecimalFormatter.format(l4, 6)).append(" Mbps.").toString()));
                statusoption = StatusOption.ALTERNATE;
            }
            map1.put(bm, statusoption);
            map1.put(portsAttr, cel);
            list.add(new portal.publishers.Row(map1));
            i1++;
        }

        return list;
    }

    /**
     * Sums source port sizes over the groups named by each circuitSource entry. It adds an empty
     * group to map for each name that lacks one, so getRows later finds these same group objects.
     */
    private int totalRequired(Map map)
    {
        int i = 0;
        Iterator iterator = ((List)circuitSource.getValue()).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            portal.config.circuits.ConnectionSizes cecircuit = (portal.config.circuits.ConnectionSizes)iterator.next();
            i += sumSizes((List)((Pair)SetUtils.putIfAbsent(map, cecircuit.getName(), newGroup()))._x);
        } while(true);
        return i;
    }

    /**
     * Adds the sizes of the PortRange elements; an empty list gives 0.
     */
    private static int sumSizes(List list)
    {
        int i = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
            i += ((portal.config.circuits.PortRange)iterator.next()).getSize();

        return i;
    }

    private static int sumPortSizes(List list)
    {
        int i = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
            i += ((portal.config.circuits.PortRange)iterator.next()).getSize();

        return i;
    }

    /**
     * An empty list gives the literal "None". A single one-port range gives the singular prefix
     * and its number. Anything else is merged with PortRange.join and listed, comma separated,
     * after the plural prefix.
     */
    private static Object describePorts(List list)
    {
        if(list.isEmpty())
        {
            return "None";
        } else
        {
            if(list.size() == 1 && ((portal.config.circuits.PortRange)list.get(0)).getSize() == 1)
                return (new StringBuffer()).append(Messages.portPrefix.text(false, new String[0])).append(" ").append(((portal.config.circuits.PortRange)list.get(0)).getMin()).toString();
            List list1 = portal.config.circuits.PortRange.join(list);
            StringBuffer stringbuffer = new StringBuffer((new StringBuffer()).append(Messages.portsPrefix.text(false, new String[0])).append(" ").toString());
            Iterator iterator = list1.iterator();
            stringbuffer.append(((portal.config.circuits.PortRange)iterator.next()).getDisplayString());
            while(iterator.hasNext())
            {
                stringbuffer.append(", ");
                stringbuffer.append(((portal.config.circuits.PortRange)iterator.next()).getDisplayString());
            }

            return stringbuffer.toString();
        }
    }

    /**
     * A group pairs two lists: source-side ranges in _x and target-side ranges in _y.
     */
    private static Pair newGroup()
    {
        return new Pair(new ArrayList(), new ArrayList());
    }

    /**
     * Writes the planning rows back into circuitTable, where the row at position n stands for
     * CircuitKind.ofIndex(n). A row with a positive link rate reuses the first table row of its
     * kind, or appends one, and fills both connectors. Any further table rows of that kind are
     * then removed.
     */
    public final List transformRows(List list)
    {
        int i = 0;
        for(int j = 0; j < circuitTable.getRowCount(); j++)
        {
            portal.config.circuits.ContextPair bo1;
            bo1 = CircuitRangeRowProvider.findCircuit(circuitTable, j, sizeKey);
            if(bo1 != null)
                i += ((portal.config.circuits.PortRange)circuitTable.getValue(j, bo1.secondary)).getSize();
        }

        // k is the next free target port offset. It starts after the ports held by sized rows and
        // advances by each row's port count, even for rows with zero rate.
        int k = i;
        int l = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            portal.publishers.Row row = (portal.publishers.Row)iterator.next();
            int i1 = k;
            portal.config.circuits.CircuitKind aobitmode = portal.config.circuits.CircuitKind.ofIndex(l);
            portal.config.circuits.ConnectionSize cei = ((portal.config.circuits.BoundedConnectionSize)row.get(portsAttr)).getLinkType();
            // index of the row kept for this entry; -1 when none is kept
            int j1 = -1;
            if(cei.getSizeBps() > 0L)
            {
                int k1 = circuitTable.getRowCount();
                int l1 = 0;
                do
                {
                    // No table row of this kind exists, so an empty row is appended at the old row
                    // count and given a fresh change set under validProperty.
                    if(l1 >= k1)
                    {
                        l1 = k1;
                        circuitTable.addEmptyRow();
                        circuitTable.setValue(k1, portal.config.circuits.CircuitSupport.validProperty, new wmt.common.framework.SortedChangeSet());
                        break;
                    }
                    if(CircuitRangeRowProvider.findCircuit(circuitTable, l1, sourceKey, aobitmode) != null)
                        break;
                    l1++;
                } while(true);
                int i2 = l1;
                j1 = i2;
                // resolve yields a pair, and its _x is used as the target connectable.
                portal.config.circuits.CircuitConnectable cecircuit2 = ((portal.config.circuits.CircuitConnectable)((portal.config.circuits.CircuitResolver)transportSource.getValue()).resolve(targetKey, wmt.common.framework.CircuitType.ETHERNET_TDM, portal.config.circuits.CircuitKind.plainKind, 1, new wmt.common.framework.SortedChangeSet())._x);
                portal.config.circuits.CircuitConnectable cecircuit1 = ((portal.config.circuits.CircuitResolver)transportSource.getValue()).find(sourceKey, wmt.common.framework.CircuitType.ETHERNET_TDM, aobitmode);
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.nameProperty, new portal.config.circuits.CircuitGroup("", cei.getPortCount()));
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.connectors[0].primary, cecircuit1);
                // Source ports run from 1, and target ports from the running offset. For example,
                // with i1 = 4 and 3 ports, the source range is 1..3 and the target range is 5..7.
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.connectors[0].secondary, new portal.config.circuits.PortRange(1, cei.getPortCount()));
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.connectors[1].primary, cecircuit2);
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.connectors[1].secondary, new portal.config.circuits.PortRange(i1 + 1, i1 + cei.getPortCount()));
                circuitTable.setValue(i2, portal.config.circuits.CircuitSupport.defaultProperty, portal.config.circuits.ConnectionIndex.mergeCircuit(cecircuit2, cecircuit1, (EncodingEnum)scaleSource.getValue()));
            }
            // Walks from the end down, so each removal leaves the lower indices still to be
            // checked in place. With j1 = -1, every row of this kind is removed.
            for(int j2 = circuitTable.getRowCount() - 1; j2 > j1; j2--)
                if(CircuitRangeRowProvider.findCircuit(circuitTable, j2, sourceKey, aobitmode) != null)
                    circuitTable.removeRow(j2);

            k += cei.getPortCount();
            l++;
        }

        return null;
    }

    /**
     * Converts each sized row's range size into a rate with that row's own converter from
     * defaultProperty, then sums the results.
     */
    private long totalConvertedRate()
    {
        long l = 0L;
        for(int i = 0; i < circuitTable.getRowCount(); i++)
        {
            portal.config.circuits.ContextPair bo1 = CircuitRangeRowProvider.findCircuit(circuitTable, i, sizeKey);
            if(bo1 != null)
            {
                portal.config.circuits.CircuitBandwidth ecircuit = (portal.config.circuits.CircuitBandwidth)circuitTable.getValue(i, portal.config.circuits.CircuitSupport.defaultProperty);
                l += ecircuit.getConverter().fromSteps(((portal.config.circuits.PortRange)circuitTable.getValue(i, bo1.secondary)).getSize());
            }
        }

        return l;
    }

    public final Integer getRowLimit()
    {
        return null;
    }

    /**
     * Negation of the rb source from ProtectionGroupModel.
     */
    private static portal.publishers.Publisher buildSource(Scope scope)
    {
        portal.publishers.Publisher ecjoption = ProtectionGroupModel.buildRbSource(scope);
        return ((portal.publishers.Publisher) (new portal.publishers.TransformedPublisher(ecjoption, new unnamed.NotFunction())));
    }

    /**
     * Publishes a CircuitRangeValidator result over the scope's circuit provider and the source
     * context's circuit status.
     */
    private static portal.publishers.Publisher buildLimit(Scope scope)
    {
        return new portal.publishers.OperationPublisher(new CircuitRangeValidator(portal.config.circuits.CircuitProviders.buildCircuitProvider(scope), CircuitViewModel.forContext(scope.withFramework(sourceKey)).getCircuitStatus()));
    }

    /**
     * Passes four publishers to a TernaryBooleanOp, in this order: the negated rb source, the
     * range validator, the timer flag and the rb value from a RateSelectionModel.
     */
    public static portal.publishers.Publisher buildCombined(Scope scope)
    {
        portal.publishers.Publisher ecjboolean = buildSource(scope);
        portal.publishers.Publisher ecjboolean1 = buildLimit(scope);
        portal.publishers.Publisher ecjboolean2 = buildTimer(scope);
        portal.publishers.Publisher ecjboolean3 = ProtectionGroupModel.buildRbValue(new RateSelectionModel(scope));
        return new portal.publishers.OperationPublisher(new TernaryBooleanOp(ecjboolean, ecjboolean1, ecjboolean2, ecjboolean3));
    }

    /**
     * Every call keys the terminal-context publisher by the same static emptyMarker, with
     * IncrementOperation.toBoolean(false) as the second argument.
     */
    public static portal.publishers.Publisher buildTimer(Scope scope)
    {
        return scope.withFramework(wmt.common.framework.ContextId.TERMINAL).getKeyedPublisher(emptyMarker, IncrementOperation.toBoolean(false));
    }

    /**
     * ANDs the negated rb source with the range validator, and also passes both as the
     * expression's operands.
     */
    public static portal.publishers.Publisher buildPair(Scope scope)
    {
        portal.publishers.Publisher ecjboolean = buildSource(scope);
        portal.publishers.Publisher ecjboolean1 = buildLimit(scope);
        return new portal.publishers.OperationExpression(new BooleanAndFunction(ecjboolean, ecjboolean1), ecjboolean, ecjboolean1);
    }
}
