/*
 * Caches publishers and tables per request key so that equal requests share one object, and hands
 * most newly built ones to the AlarmListener through onAlarm. publishersByKey holds every cached
 * object by its key. publishersByXKey also files request publishers and tables by a ResolvedKey
 * per definition, which lets tableFor find tables already reading a definition and merge them. A
 * separate map keeps weakly referenced values per ContextKey for getOrStore and getStored.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.BranchingOperator;
import portal.publishers.ConvertedPublisher;
import portal.publishers.EnumConverter;
import portal.publishers.MappedPublisher;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.RequestOperator;
import portal.publishers.RequestPublisher;
import portal.publishers.PublishedTable;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;

public final class PublisherCache
  implements ProtocolFactory
{
  private final Map publishersByKey = new HashMap();
  private final Map resultsByScope = new HashMap();
  private final Map publishersByXKey = new HashMap();
  private final ControllerSource factory;
  private final AlarmListener dispatcher;
  private final ComponentValuePublisherFactory remoteHandler;
  /**
   * True unless assertions are enabled for this class, so the assertion checks here throw only
   * when assertions are on.
   */
  private static boolean assertionsDisabled;
  private static Class cacheClass;

  public final Publisher publisherFor(RequestKey request)
  {
    RequestPublisher publisher;
    if((publisher = (RequestPublisher)publishersByKey.get(request)) == null)
    {
      publisher = new RequestPublisher(request, factory);
      publishersByXKey.put(new ResolvedKey(request), publisher);
      publishersByKey.put(request, publisher);
      dispatcher.onAlarm(publisher);
    }
    // The RequestPublisher stays cached, but when the definition has a definition type, each call
    // wraps it in a new MappedPublisher with an EnumConverter.
    EnumRegistry fr;
    if((fr = request.getDefinition().getDefinitionType()) != null)
      return new MappedPublisher(publisher, new EnumConverter(fr));
    else
      return publisher;
  }

  public final Publisher defaultPublisherFor(FrameworkNode context, ObjectDef definition)
  {
    return publisherFor(RequestKey.ofFrameworkDefault(context, definition));
  }

  public final Publisher mappedPublisherFor(FrameworkNode context, ObjectDef definition, EnumRegistry definitionType)
  {
    return new ConvertedPublisher(defaultPublisherFor(context, definition), new EnumConverter(definitionType))
;
  }

  public final ParameterSet linkedTableFor(TableObjectKey _tableKey, Publisher parentPublisher)
  {
    return tableFor(_tableKey);
  }

  public final ParameterSet tableFor(TableObjectKey tableKey)
  {
    PublishedTable table;
    if((table = (PublishedTable)publishersByKey.get(tableKey)) == null)
    {
      PublishedTable existingTables[];
      // An existing table is reused only for immediate keys without notify. Any other key, or a
      // key with none of its definitions filed yet, gets a new table that is registered and
      // dispatched.
      if((existingTables = getExistingPublishers(tableKey)).length != 0 && tableKey.isImmediate() && !tableKey.getNotify())
      {
        table = aggregateTables(existingTables);
        // The merged table reads the request's objects too, however many tables it was merged from.
        boolean grown = table.updateDefinition(tableKey);
        // With assertions on, reusing a single table that had to grow throws, and merging two or
        // more tables always throws.
        if(existingTables.length == 1 && grown && !assertionsDisabled)
          throw new AssertionError((new StringBuffer()).append(existingTables[0]).append(" already retrieved cannot get ").append(tableKey).toString());
        if(existingTables.length > 1 && !assertionsDisabled)
          throw new AssertionError((new StringBuffer()).append("already retrieved cannot get ").append(tableKey).toString());
      } else
      {
        table = new PublishedTable(tableKey, factory.getController(), new LoaderOptions());
        registerTable(tableKey, table);
        dispatcher.onAlarm(table);
      }
    }
    return table;
  }

  /**
   * Merges every later table into the first one and returns the first, an instance already filed
   * under the key's definitions.
   */
  private static PublishedTable aggregateTables(PublishedTable tables[])
  {
    PublishedTable aggregated = tables[0];
    for(int i = 1; i < tables.length; i++)
      aggregated.mergeFrom(tables[i]);

    return aggregated;
  }

  public final Publisher cachedPublisherFor(CacheKey scope)
  {
    ClientKeptValue observableValue;
    if((observableValue = (ClientKeptValue)publishersByKey.get(scope)) == null)
    {
      observableValue = new ClientKeptValue(scope, factory);
      publishersByKey.put(scope, observableValue);
      dispatcher.onAlarm(observableValue);
    }
    return observableValue;
  }

  /**
   * Files the table under each definition's ResolvedKey, replacing whatever was filed there
   * before, and under the key itself.
   */
  private void registerTable(TableObjectKey _tableKey, DeviceHandle handle)
  {
    ObjectDef definitions[] = _tableKey.getDefinitions();
    for(int i = 0; i < definitions.length; i++)
      publishersByXKey.put(new ResolvedKey(definitions[i], _tableKey.createTracker(), _tableKey.createTrackerPersistent(), false), handle);


    publishersByKey.put(_tableKey, handle);
  }

  /**
   * Returns the distinct tables, in definition order, that are filed under any of the key's
   * definitions; for example, definitions A, B and C, with A and C in one table T, give [T].
   */
  private PublishedTable[] getExistingPublishers(TableObjectKey tableKey)
  {
    List retrieved = new ArrayList();
    ObjectDef definitions[];
    int i = (definitions = tableKey.getDefinitions()).length;
    for(int j = 0; j < i; j++)
    {
      ObjectDef definition;
      Object source;
      PublishedTable list;
      if((source = publishersByXKey.get(new ResolvedKey((definition = definitions[j]), tableKey.createTracker(), tableKey.createTrackerPersistent(
), false))) != null)
      {
        list = null;
        if(source instanceof PublishedTable)
          list = (PublishedTable)source;
        else
        {
          // A non-table entry throws when assertions are on; when they are off, it is skipped.
          if(!assertionsDisabled)
            throw new AssertionError("Must be a list or a table");
        }
        if(list != null && !retrieved.contains(list))
          retrieved.add(list);
      }
    }

    return (PublishedTable[])retrieved.toArray(new PublishedTable[0]);
  }

  public final Publisher createPublisher(ModelDescriptor model, ContextId context, boolean osFlag, ReadOnlyAccessor accessor)
  {
    return remoteHandler.createPublisher(model, context, osFlag, accessor);
  }

  /**
   * Returns the live value stored for the scope; if none was stored or it was collected, stores a
   * weak reference to the given value and returns that. For example, a first call with X stores X,
   * and a later call with Y returns X while X is still reachable.
   */
  public final Object getOrStore(ContextKey scope, Object _defaultValue)
  {
    WeakReference ref = (WeakReference)resultsByScope.get(scope);
    Object defaultValue = null;
    if(ref != null)
      defaultValue = ref.get();
    if(defaultValue == null)
    {
      defaultValue = _defaultValue;
      resultsByScope.put(scope, new WeakReference(_defaultValue));
    }
    return defaultValue;
  }

  public final Object getStored(ContextKey scope)
  {
    WeakReference ref;
    if((ref = (WeakReference)resultsByScope.get(scope)) == null)
      return null;
    else
      return ref.get();
  }

  public final ProtocolFactory getDelegate()
  {
    return this;
  }

  /**
   * Forwards to the dispatcher's onStatus for the context; nothing cached here is dropped.
   */
  public final void refresh(ContextId context)
  {
    dispatcher.onStatus(context);
  }

  /**
   * Cached the same way as in publisherFor, but neither wrapped nor passed to the dispatcher.
   */
  public final BranchingOperator operatorFor(RequestKey key)
  {
    RequestKey request = key;
    PublisherCache registry = this;
    RequestOperator publisher;
    if((publisher = (RequestOperator)registry.publishersByKey.get(request)) == null)
    {
      publisher = new RequestOperator(request, registry.factory);
      registry.publishersByKey.put(request, publisher);
    }
    return publisher;
  }

  public PublisherCache(ControllerSource factory, AlarmListener dispatcher, ComponentValuePublisherFactory remoteHandler
)
  {
    this.remoteHandler = remoteHandler;
    this.dispatcher = dispatcher;
    this.factory = factory;
  }

  static 
  {
    if((cacheClass) == null)
      cacheClass = (new PublisherCache[0]).getClass().getComponentType();
    assertionsDisabled = !(cacheClass).desiredAssertionStatus();
  }
}
