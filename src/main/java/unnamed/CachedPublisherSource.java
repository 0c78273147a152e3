/*
 * Wraps another ProtocolFactory and handles protection-related requests itself, forwarding
 * everything else to the wrapped delegate. Merge requests, protection-context defaults and
 * protection tables are built through the Publishers helpers, using a ProtectionPairManager
 * fetched once for the delegate's scope, and land in per-instance caches. A separate map keeps
 * values per ContextKey through weak references. The static helpers choose between the same kind
 * of protection-aware publishers and the plain publisher from a selector or factory, based on the
 * scope's framework context.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CachedPublisherSource implements ProtocolFactory {
    final ProtocolFactory delegate;
    final ProtectionPairManager pairManager;
    /**
     * Maps ContextKey to a WeakReference, so a stored value can be collected once nothing else
     * holds it; getOrStore then stores a new one.
     */
    private final Map weakRefCache = new HashMap();
    /**
     * Holds table ParameterSets keyed by TableObjectKey; the same map is passed to mergeDataset,
     * so both table paths share it.
     */
    private final Map publisherCache = new HashMap();
    private final Map mergeCache = new HashMap();
    /**
     * Shared by publisherFor and defaultPublisherFor, so a merge request and a protection-context
     * default go through the same mergeScalar cache.
     */
    private final Map scalarCache = new HashMap();


    public CachedPublisherSource(ProtocolFactory delegate) {
        this.delegate = delegate;
        // The pair manager is looked up once, for a scope built from the delegate alone, and
        // reused by every instance method.
        pairManager = ProtectionPairManager.getInstance(new Scope(delegate));
    }

    public final portal.publishers.BranchingOperator operatorFor(RequestKey request) {
        // Merge requests have no immediate operator here, so the call throws instead of reaching
        // the delegate.
        if(portal.publishers.Publishers.isMerge(request))
            throw new UnsupportedOperationException(" cannot get immediate scalar for merge");
        return delegate.operatorFor(request);
    }

    public final portal.publishers.Publisher cachedPublisherFor(CacheKey cacheKey) {
        return delegate.cachedPublisherFor(cacheKey);
    }

    public final ProtocolFactory getDelegate() {
        // Returns the delegate's own delegate, one level below the wrapped factory.
        return delegate.getDelegate();
    }

    public final portal.publishers.Publisher publisherFor(RequestKey request) {
        // Merge requests are built by mergeScalar with this object as the factory; all other
        // requests go to the delegate unchanged.
        if(portal.publishers.Publishers.isMerge(request))
            return portal.publishers.Publishers.mergeScalar(pairManager, request, this, scalarCache);
        return delegate.publisherFor(request);
    }

    public final portal.publishers.Publisher defaultPublisherFor(FrameworkNode node, syviza.definition.ObjectDef def) {
        wmt.common.framework.ContextId context;
        // A node whose type is a protection context is turned into a framework RequestKey and
        // takes the same mergeScalar path as a merge request.
        if((context = node.getType()).isProt())
            return portal.publishers.Publishers.mergeScalar(pairManager, RequestKey.ofFramework(node, def), this, scalarCache);
        return delegate.defaultPublisherFor(node, def);
    }

    public final portal.publishers.Publisher mappedPublisherFor(FrameworkNode node, syviza.definition.ObjectDef def, EnumRegistry valueType) {
        // The default publisher's values pass through a ValueSink for valueType; protection nodes
        // therefore get the mapped merge scalar too.
        return new portal.publishers.SinkPublisher(defaultPublisherFor(node, def), new portal.publishers.ValueSink(valueType));
    }

    public final portal.publishers.ParameterSet tableFor(TableObjectKey key) {
        // With no source, protection tables take the mergeDataset path in linkedTableFor.
        return linkedTableFor(key, null);
    }

    public final portal.publishers.ParameterSet linkedTableFor(TableObjectKey key, portal.publishers.Publisher source) {
        TableObjectKey originalKey = key;
        wmt.common.framework.ContextId context;
        // Three paths: a protection source with a linked publisher builds a range-evaluated table;
        // a protection source without one uses mergeDataset; any other source goes to the
        // delegate.
        if((context = key.getSource()).isProt())
            if(source != null) {
                portal.publishers.Publisher rangeSource = source;
                TableObjectKey tableKey = key;
                CachedPublisherSource self = this;
                wmt.common.framework.ContextId sourceContext = tableKey.getSource();
                // The flag starts false and is handed to the RangeEvaluator, which is evaluated
                // through the pair manager.
                portal.publishers.FlagCell flag = new portal.publishers.FlagCell(false);
                portal.publishers.OperationExpression expression = new portal.publishers.OperationExpression(new RangeEvaluator(self, sourceContext, tableKey, rangeSource, flag), self.pairManager);
                // instance column first, then the key's own definitions
                List columns;
                (columns = new ArrayList()).add(portal.publishers.ColumnTable.INSTANCE_COLUMN);
                syviza.definition.ObjectDef[] definitions;
                int length = (definitions = tableKey.getDefinitions()).length;
                for(int i = 0; i < length; i++) {
                    columns.add(definitions[i]);
                }

                // A single OperatorNode over the expression becomes a column table with the
                // columns gathered above, then wrapped by PublisherBuilder together with the
                // delegate.
                portal.publishers.ParameterSet parameters = portal.publishers.PublisherBuilder.create(portal.publishers.OperatorFactory.build(new portal.publishers.OperatorNode(expression), (portal.publishers.Attribute[])columns.toArray(new portal.publishers.Attribute[0])), self.delegate);
                // A new ParameterSet is built on every call; what is returned is the result of
                // SetUtils.putIfAbsent on publisherCache for tableKey.
                return (portal.publishers.ParameterSet)SetUtils.putIfAbsent(self.publisherCache, tableKey, parameters);
            } else {
                TableObjectKey tableKey = key;
                CachedPublisherSource self = this;
                return portal.publishers.Publishers.mergeDataset(pairManager, tableKey, self, self.publisherCache);
            }
        return delegate.tableFor(key);
    }

    public static RunnableCallback createList(ProtocolFactory factory, TableObjectKey key) {
        // The updater's scope pairs the factory with the key's source context, while the pair
        // manager comes from the factory-only scope.
        return ProtectionTablesUpdater.create(new Scope(factory, key.getSource()), ProtectionPairManager.getInstance(new Scope(factory)), new ResultResolver(key));
    }

    // Returns the still-referenced cached value, or caches and returns the given one.
    public final Object getOrStore(ContextKey contextKey, Object value) {
        // Example: the first call for a key stores and returns value A. A later call with B
        // returns A while A is still reachable, and after A has been collected it stores and
        // returns B.
        WeakReference reference = (WeakReference)weakRefCache.get(contextKey);
        Object cached = null;
        if(reference != null)
            cached = reference.get();
        if(cached == null) {
            cached = value;
            weakRefCache.put(contextKey, new WeakReference(value));
        }
        return cached;
    }

    /**
     * Returns null both when the key was never stored and when its value has been collected.
     */
    public final Object getStored(ContextKey contextKey) {
        WeakReference reference;
        if((reference = (WeakReference)weakRefCache.get(contextKey)) == null)
            return null;
        return reference.get();
    }

    public final void refresh(wmt.common.framework.ContextId context) {
    }

    public final portal.publishers.Publisher createPublisher(ModelDescriptor descriptor, wmt.common.framework.ContextId context, boolean flag, ReadOnlyAccessor accessor) {
        return delegate.createPublisher(descriptor, context, flag, accessor);
    }

    public static portal.publishers.Publisher publishWithCallback(Scope scope, ScopedPublisherProvider selector, Combiner combiner) {
        // Wraps the combiner in a MapIntersectionCombiner, then follows the publishConditional
        // path.
        return publishConditional(scope, selector, new MapIntersectionCombiner(combiner));
    }

    public static portal.publishers.Publisher publishConditional(Scope scope, ScopedPublisherProvider selector, Combiner combiner) {
        // Ring and protection frameworks get a LazyPublisher that evaluates through
        // ConditionalEvaluator; any other framework gets the selector's publisher directly.
        if(scope.getFramework().isRingOrProt()) {
            ProtectionPairManager pairManager = ProtectionPairManager.getInstance(scope);
            return new portal.publishers.LazyPublisher(new ConditionalEvaluator(pairManager, scope, selector, combiner));
        } else {
            return selector.publisherFor(scope);
        }
    }

    public static portal.publishers.Publisher publishSelection(Scope scope, ScopedPublisherProvider selector) {
        // The pair manager is fetched before the framework check, so it is looked up even for
        // non-protection scopes.
        ProtectionPairManager pairManager = ProtectionPairManager.getInstance(scope);
        wmt.common.framework.ContextId context;
        if((context = scope.getFramework()).isProt())
            return portal.publishers.Publishers.selectionOf(pairManager, scope, selector);
        return selector.publisherFor(scope);
    }

    public static portal.publishers.ColumnTable publishColumns(Scope scope, PublisherFactory factory) {
        ProtectionPairManager pairManager = ProtectionPairManager.getInstance(scope);
        wmt.common.framework.ContextId context;
        // The factory's publisher is created in both branches; for protection scopes only its
        // columns are kept, laid over a column source built from the pair manager and a
        // ValueAdapter.
        if((context = scope.getFramework()).isProt())
            return portal.publishers.OperatorFactory.build(portal.publishers.Publishers.columnSourceOf(pairManager, scope, new ValueAdapter(factory)), factory.createPublisher(scope).getColumns());
        else
            return factory.createPublisher(scope);
    }
}
