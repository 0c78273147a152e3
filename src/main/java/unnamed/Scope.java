/*
 * Binds a ProtocolFactory to one FrameworkNode and turns each request into a key for it. Publisher
 * getters build a RequestKey and call publisherFor, and table getters build a TableObjectKey and
 * call tableFor, so caching and sharing are left to the registry. Some keys take the node itself,
 * others only the ContextId from getType. The with and navigation methods return new Scope
 * objects, either over the same registry and a related context or over a wrapped registry and the
 * same context; a Scope never changes after construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import portal.publishers.Attribute;
import portal.publishers.BranchingOperator;
import portal.publishers.ColumnList;
import portal.publishers.ColumnTable;
import portal.publishers.ConvertedPublisher;
import portal.publishers.EnumConverter;
import portal.publishers.IndexedList;
import portal.publishers.OperationPublisher;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import portal.publishers.TableOwner;
import portal.publishers.TableColumns;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;

public final class Scope
{
  private final ProtocolFactory registry;
  private final FrameworkNode context;
  /**
   * True unless assertions are enabled for this class; it is set in the static block.
   */
  private static boolean assertionsDisabled;
  private static Class scopeClass;

  public final Publisher getPublisher(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFramework(context, definition));
  }

  /**
   * The options go into a context-value key built from the ContextId;
   * getPublisherWithOptionsLimited adds its limit to the ghost variant of that key.
   */
  public final Publisher getPublisherWithOptions(ObjectDef definition, IntValue options)
  {
    return registry.publisherFor(RequestKey.ofContextValue(context.getType(), definition, options)
); 
  }

  public final Publisher getTable(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFrameworkQueued(context, definition));
  }

  /**
   * The limit is passed to ofContextPriority together with the ContextId, whereas getTableLimited
   * passes its limit to ofFrameworkPriority together with the node.
   */
  public final Publisher getPublisherLimited(ObjectDef definition, int maxValue)
  {
    return registry.publisherFor(RequestKey.ofContextPriority(context.getType(), definition, maxValue));
  }

  public final Publisher getPublisherWithOptionsLimited(ObjectDef definition, IntValue options, int maxValue)
  {
    return registry.publisherFor(RequestKey.ofContextValueGhost(context.getType(), definition, options, maxValue));
  }

  public final Publisher getTableLimited(ObjectDef definition, int maxValue)
  {
    return registry.publisherFor(RequestKey.ofFrameworkPriority(context, definition, maxValue));
  }

  public final Publisher getIndexedPublisher(ObjectDef definition, int maxValue)
  {
    return registry.publisherFor(RequestKey.ofContextIndex(context.getType(), definition, 1));
  }

  /**
   * Same key as getTableLimited, with a limit of 5000.
   */
  public final Publisher getPublisherFiveSeconds(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFrameworkPriority(context, definition, 5000));
  }

  /**
   * Idle key on the node; getSyncPublisher uses the inactive key instead.
   */
  public final Publisher getAsyncPublisher(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFrameworkIdle(context, definition));
  }

  public final Publisher getSyncPublisher(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFrameworkInactive(context, definition));
  }

  /**
   * getDefaultPublisher and getWrappedPublisher both go through this key, which is the same key
   * that defaultPublisherFor builds.
   */
  public final Publisher getCachedPublisher(ObjectDef definition)
  {
    return registry.publisherFor(RequestKey.ofFrameworkDefault(context, definition));
  }

  public final Publisher getRangePublisher(ObjectDef definition, int filterLow, int filterHigh)
  {
    return registry.publisherFor(RequestKey.ofFrameworkRange(context, definition, 1, 500));
  }

  /**
   * Asks operatorFor rather than publisherFor, with a queued key on the ContextId.
   */
  public final BranchingOperator getOperator(ObjectDef definition)
  {
    return registry.operatorFor(RequestKey.ofContextQueued(context.getType(), definition));
  }

  public final Publisher getMappedPublisher(ObjectDef definition, EnumRegistry enumRegistry)
  {
    return registry.mappedPublisherFor(context, definition, enumRegistry);
  }

  public final Publisher getMappedPublisherLimited(ObjectDef definition, EnumRegistry enumRegistry, int cardinality)
  {
    Publisher publisher = getPublisherLimited(definition, 5000);
    return new ConvertedPublisher(publisher, new EnumConverter(enumRegistry));
  }


  /**
   * Each call builds a new LookupOperation over the registry's default publisher for the
   * definition, passing this scope, the enum registry and the encoding, and exposes its result
   * through an OperationPublisher.
   */
  public final Publisher getLookupPublisher(ObjectDef definition, EncodedEnumeration encoding, EnumRegistry enumRegistry)
  {
    LookupOperation lres = new LookupOperation(this, registry.defaultPublisherFor
      (context, definition), enumRegistry, encoding);
    return new OperationPublisher(lres);
  }

  /**
   * A single-definition table with the given delay, read as a ColumnList of that definition.
   */
  public final IndexedList getIndexedList(ObjectDef definition, int delay)
  {
    return new ColumnList
     (registry.tableFor(TableObjectKey.createSingleWithDelay(context.getType(), definition, delay)), definition);
  }

  /**
   * Default table key over the node and all the given definitions; getSingleColumnList and
   * getColumns go through here.
   */
  public final ParameterSet getParameters(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createDefault(context, definitions));
  }

  /** The table of the definitions, which also keeps messages about the changes made to it. */
  public final portal.publishers.DefinitionSource getDefinitionSource(ObjectDef... definitions)
  {
    return new portal.publishers.DefinitionSource(getParameters(definitions));
  }

  public final ColumnTable getAppendingTable(Publisher publisher, ObjectDef... definitions)
  {
    return registry.linkedTableFor(TableObjectKey.createAppending(context, definitions), publisher);
  }

  public final ParameterSet getAppendingParameters(Publisher publisher, ObjectDef... definitions)
  {
    return registry.linkedTableFor(TableObjectKey.createAppendingDelayed(context, definitions), publisher);
  }

  /**
   * Filtered keys take the ContextId and the Applicability constraint along with the definitions.
   */
  public final ParameterSet getFilteredParameters(Applicability constraint, ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createFiltered(context.getType(), constraint, definitions));
  }

  /**
   * The table's definitions are those column attributes of the class that are ObjectDef instances,
   * and TableOwner.bind ties the table to the class.
   */
  public final TableColumns getColumns(Class clazz)
  {
    return TableOwner.bind(getParameters(definitionsOf(clazz)), clazz);
  }

  public final TableColumns getLinkedColumns(Class clazz, Publisher publisher)
  {
    return TableOwner.bind(getAppendingTable(publisher, definitionsOf(clazz)), clazz);
  }

  /**
   * Keeps attributes in column order and drops any that are not ObjectDef; the array is empty when
   * none are.
   */
  private static ObjectDef[] definitionsOf(Class clazz)
  {
    ArrayList objects = new ArrayList();
    Attribute attributes[];
    int i = (attributes = TableOwner.columnsFor(clazz)).length;
    for(int j = 0; j < i; j++)
    {
      Attribute attribute;
      if((attribute = attributes[j]) instanceof ObjectDef)
        objects.add((ObjectDef)attribute);
    }

    return (ObjectDef[])objects.toArray(new ObjectDef[0]);
  }

  public final ParameterSet getTimedParameters(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createTimed(context, definitions));
  }

  public final ParameterSet getStickyTimedParameters(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createStickyTimed(context.getType(), definitions));
  }

  public final ParameterSet getDelayedParameters(int delay, ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createWithDelay(context, definitions, delay));
  }

  public final ColumnTable getBatchedTable(int size, ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createBatched(context.getType(), size, definitions));
  }

  /** Same as {@link #getDelayedParameters}: the columns read again every delay milliseconds. */
  public final ParameterSet queryColumns(int delay, ObjectDef... definitions)
  {
    return getDelayedParameters(delay, definitions);
  }

  public final ParameterSet getStickyDelayedParameters(int delay, ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createStickyWithDelay(context.getType(), definitions, 1000));
  }

  public final ParameterSet getFlaggedParameters(int mode, boolean useTimed, boolean forceRefresh, ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createWithFlags(context.getType(), definitions, 5000, true, false));
  }

  /**
   * The CacheKey pairs the ContextId with the marker and key, and PublisherCache returns the
   * publisher it cached for that CacheKey.
   */
  public final Publisher getKeyedPublisher(IdentityKey marker, Object key)
  {
    return registry.cachedPublisherFor(new CacheKey(context.getType(), marker, key));
  }

  /**
   * The new scope shares this registry; only the node changes.
   */
  public final Scope withContext(FrameworkNode node)
  {
    return new Scope(registry, node);
  }

  public final Scope withFramework(ContextId ctx)
  {
    return withContext(new FrameworkNode(ctx));
  }

  public final Publisher getComponentPublisher(ModelDescriptor model, boolean osFlag, ReadOnlyAccessor accessor)
  {
    return registry.createPublisher(model, context.getType(), false, accessor);
  }

  public final ProtocolFactory getRegistry()
  {
    return registry;
  }

  /** The same context, served by the registry's own implementation without its wrappers. */
  public final Scope getOriginal()
  {
    return new Scope(registry.getDelegate(), context);
  }

  public final FrameworkNode getContext()
  {
    return context;
  }

  /**
   * An ODU context maps to the scope of its slot; any other context keeps this scope.
   */
  public final Scope getRootScope()
  {
    if(context.getType().isOdu())
      return withFramework(context.getType().toSlot());
    else
      return this;
  }

  /**
   * Values are kept per ContextId and selector, not per node, and the registry returns the value
   * already stored while it is still reachable; the arguments are in the opposite order to the
   * registry's.
   */
  public final Object getOrStore(Object defaultValue, Object selector)
  {
    return registry.getOrStore(new ContextKey(context.getType(), selector), defaultValue);
  }

  /** Same as {@link #getOrStore}: the value first attached under the token is kept. */
  public final Object attach(Object value, Object token)
  {
    return getOrStore(value, token);
  }

  /**
   * A publisher of the map of states a view saves per row key, kept in the scope under the view's
   * key, so the view bound again finds the states saved before; the given map is the first one.
   */
  public final Publisher buildRows(Object key, HashMap states)
  {
    // This key must only ever hold a Publisher, because whatever was stored first under it is
    // returned and cast.
    return (Publisher) getOrStore(new portal.publishers.Constant(states), key);
  }

  public final Object getStored(Object selector)
  {
    return registry.getStored(new ContextKey(context.getType(), selector));
  }

  public final Publisher getWrappedPublisher(ObjectDef definition)
  {
    return Publishers.wrap(getCachedPublisher(definition)); 
  }

  public final Publisher getDefaultPublisher(ObjectDef definition)
  {
    return getCachedPublisher(definition);
  }

  public final ColumnList getSingleColumnList(ObjectDef definition)
  {
    return new ColumnList(
      getParameters(new ObjectDef[] {
        definition
      }), definition);
  }

  /**
   * isRingOrProt contexts split into one scope per child node, in child order; any other context
   * yields an array holding only this scope.
   */
  public final Scope[] splitScopes()
  {
    if(!context.getType().isRingOrProt())
      return (new Scope[] {
        this
      });
    FrameworkNode children[];
    Scope scopes[] = new Scope[(children = context.getChildren()).length];
    for(int i = 0; i < children.length; i++)
      scopes[i] = withContext(children[i]);

    return scopes;
  }

  public final String toString()
  {
    return (new StringBuffer()).append("scope(").append(context).append(")").toString();
  }

  /**
   * A slot context that is not an ODU maps to the ODU scope from toOdu; every other context keeps
   * this scope.
   */
  public final Scope getParentScope()
  {
    if(!context.getType().isOdu())
      if(context.getType().isSlot())
      {
        if(!assertionsDisabled && !context.getType().isSlot())
          throw new AssertionError();
        return withFramework(context.getType().toOdu());
      }
    return this;
  }

  public final Scope getDefaultScope()
  {
    return withFramework(ContextId.TERMINAL);
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when the node has no children; getSecondPart needs at
   * least two.
   */
  public final Scope getFirstPart()
  {
    Scope scope1 = this;
    return withContext(context.getChildren()[0]);
  }

  public final Scope getSecondPart()
  {
    Scope scope1 = this;
    return withContext(context.getChildren()[1]);
  }

  /**
   * Uses the same test as splitScopes, so true means splitScopes may return several scopes.
   */
  public final boolean isBatched()
  {
    Scope scope1 = this;
    return context.getType().isRingOrProt();
  }

  /**
   * Each call wraps the registry anew with WeakRefCache.wrap.
   */
  public final Scope withCachedRegistry()
  {
    return new Scope(WeakRefCache.wrap(registry), context);
  }

  /**
   * Wraps only for isProt contexts, and never wraps a registry that is already a
   * CachedPublisherSource, so repeated calls do not stack wrappers.
   */
  public final Scope withWrappedRegistry()
  {
    if(registry instanceof CachedPublisherSource)
      return this;
    else
    {
      Scope scope1 = this;
      if(context.getType().isProt())
        return new Scope(new CachedPublisherSource(registry), context);
      else
        return this;
    }
  }

  public final ContextId getFramework()
  {
    Scope scope1 = this;
    return context.getType();
  }

  /**
   * getDelayedTable, getImmediateTable and getExclusiveTable differ only in the TableObjectKey
   * factory they use, each over the node.
   */
  public final ColumnTable getDelayedTable(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createDelayed(context, definitions));
  }

  public final ColumnTable getImmediateTable(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createImmediate(context, definitions));
  }

  public final ColumnTable getExclusiveTable(ObjectDef... definitions)
  {
    return registry.tableFor(TableObjectKey.createExclusive(context, definitions));
  }

  /**
   * A context with a variant maps to its id without the variant; otherwise the result is
   * getRootScope, which is computed first in either case.
   */
  public final Scope getOuterScope()
  {
    Scope uplink = getRootScope();
    if(context.getType().hasVariant())
      return withFramework(context.getType().withoutVariant());
    else
      return uplink;
  }

  public final void refresh()
  {
    registry.refresh(context.getType());
  }

  /**
   * Builds a plain table key on the ContextId and hands it, together with the registry, to
   * CachedPublisherSource.createList.
   */
  public final RunnableCallback createListCallback(ObjectDef... definitions)
  {
    return CachedPublisherSource.createList(registry, TableObjectKey.createPlain(context.getType(), definitions
));
  }

  /**
   * A scope made with only a registry covers ContextId.TERMINAL, the same context getDefaultScope
   * uses.
   */
  public Scope(ProtocolFactory registry)
  {
    this(registry, ContextId.TERMINAL);
  }

  public Scope(ProtocolFactory registry, ContextId context)
  {
    this(registry, new FrameworkNode(context));
  }

  public Scope(ProtocolFactory registry, FrameworkNode context)
  {
    this.registry = registry;
    this.context = context;
  }

  /**
   * Sets assertionsDisabled from the class's desired assertion status before any method can run.
   */
  static 
  {
    if((scopeClass) == null)
      scopeClass = (new Scope[0]).getClass().getComponentType();
    assertionsDisabled = !(scopeClass).desiredAssertionStatus();
    
    new HashMap();
  }
}
