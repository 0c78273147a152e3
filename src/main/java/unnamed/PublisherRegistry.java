/*
 * Builds capacity tables and publishers from the TERMINAL-context capacity parameters, and, as an
 * instance, totals per-row values taken from a capacity table. createBaseSet requests six capacity
 * columns and maps the capacity and modulation columns onto four shared static attributes through
 * enum converters. createPublisher combines that table with a RateSelectionModel in a
 * ValueModelFactory. The constructor indexes each row of a given table by its key column, and
 * estimateCapacity and hasCapacity total values over those rows while consulting the ResourceState
 * supplied by the strategy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.BasicAttribute;
import portal.publishers.BoundTable;
import portal.publishers.EnumConverter;
import portal.publishers.TableCell;
import syviza.definition.CapacityDefinitions;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDef;

public final class PublisherRegistry {

    /**
     * The key column the constructor indexes by. Rows with equal keys collapse into a single cache
     * entry, and the later row wins.
     */
    private static portal.publishers.Attribute defaultPublisher = CapacityDefinitions.keyDef;
    /**
     * These attributes are static, so every base set maps its columns onto the same four attribute
     * instances.
     */
    public static final portal.publishers.Attribute primaryPublisher = new BasicAttribute(false);
    private static portal.publishers.Attribute secondaryPublisher = new BasicAttribute(false);
    public static final portal.publishers.Attribute tertiaryPublisher = new BasicAttribute(false);
    private static portal.publishers.Attribute quaternaryPublisher = new BasicAttribute(false);
	
    /**
     * A raw map from row key to MaxCapacityKey. It is filled only in the constructor and does not
     * follow later changes to the table.
     */
    private final Map cache = new HashMap();
    private final ResourceState state;

    public PublisherRegistry(final portal.publishers.ColumnTable basetable, final ReadableSource strategy) {
        // The ResourceState object is kept and queried on each call, so availability and busy
        // state are read at call time.
        state = strategy.getValueSource();
        for (int i = 0; i < basetable.getRowCount(); i++) {
            final TableCell entry = new TableCell(basetable, i);
            cache.put(entry.get(defaultPublisher), new MaxCapacityKey(entry));
        }
    }
    
    public static portal.publishers.Publisher createPublisher(final Scope context) {
        final portal.publishers.ColumnTable baseset = createBaseSet(context);
        final RateSelectionModel ss = new RateSelectionModel(context);
        final ValueModelFactory computed = new ValueModelFactory(baseset, ss);
        
        return new portal.publishers.OperationExpression(computed, baseset, ss);
    }
    
    public static portal.publishers.ColumnTable createBaseSet(final Scope context) {
        final Scope ctxt = context.withFramework(wmt.common.framework.ContextId.TERMINAL);
        final BoundTable baseset = new BoundTable(ctxt.getDelayedParameters(5000, new ObjectDef[] {CapacityDefinitions.keyDef, CapacityDefinitions.infoDef, CapacityDefinitions.primaryCapacity, CapacityDefinitions.secondaryCapacity, CapacityDefinitions.primaryModulation, CapacityDefinitions.secondaryModulation}));
        // Both capacity columns are decoded with CapacityType.type and both modulation columns
        // with ModulationType.modulationTypeMode.
        baseset.mapColumn(primaryPublisher, CapacityDefinitions.primaryCapacity, new EnumConverter(CapacityType.type));
        baseset.mapColumn(secondaryPublisher, CapacityDefinitions.secondaryCapacity, new EnumConverter(CapacityType.type));
        baseset.mapColumn(tertiaryPublisher, CapacityDefinitions.primaryModulation, new EnumConverter(ModulationType.modulationTypeMode));
        baseset.mapColumn(quaternaryPublisher, CapacityDefinitions.secondaryModulation, new EnumConverter(ModulationType.modulationTypeMode));

        return baseset;
    }
    
    /**
     * Returns Long.MAX_VALUE when the state is unavailable; otherwise returns the long sum of the
     * per-row values.
     */
    public final long estimateCapacity() {
        if (!state.isAvailable()) {
            return Long.MAX_VALUE;
        }
        // Example: two cached keys whose getTimeout values are 100 and 250 give 350. An empty
        // cache gives 0.
        long m = 0;
        for (final Iterator i = cache.values().iterator(); i.hasNext();) {
            final MaxCapacityKey key = (MaxCapacityKey) i.next();
            m += GridDefinitionAccessor.getTimeout(key._maxCapacity);
        }
        return m;
    }
    
    public final boolean hasCapacity() {

        // The method answers true unless the state is both busy and available. Only that
        // combination reaches the limit sum.
        if (state.isBusy() && state.isAvailable()) {
            long total;
            if (!state.isAvailable()) {
                total = Integer.MAX_VALUE;
            } else {
                total = 0;
                // Example: limits of 10 and 12 sum to 22, which returns true. Limits of 10 and 10
                // sum to 20, which returns false. An empty cache sums to 0 and returns false.
                for (final Iterator i = cache.values().iterator(); i.hasNext();) {
                    final MaxCapacityKey key = (MaxCapacityKey) i.next();
                    total += GridDefinitionAccessor.getLimit(key._maxCapacity);
                }
            }
            // Needs a summed limit of at least 21; the sum is kept as a long, so large limits do
            // not wrap.
            return 21 <= total;
            
        } else {
            return true;
        }
    }
}
