/*
 * Wraps a ProtocolFactory. Publishers and tables made by the delegate are wrapped in
 * GuardedPublisher or TableModelWrapper and registered with one shared CompositeSubscriber, while
 * the remaining calls go straight to the delegate. A map from context keys to weakly referenced
 * values lets a stored value be collected and later replaced.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class WeakRefCache implements ProtocolFactory
{
  private final ProtocolFactory delegate;

  private final Map references = new HashMap();
  private final CompositeSubscriber factory = new CompositeSubscriber();

  private WeakRefCache(final ProtocolFactory delegate)
  {
    this.delegate = delegate;
  }

  public final portal.publishers.Publisher publisherFor(final RequestKey key)
  {
    final portal.publishers.Publisher j;
    // For a converted publisher, only its source is guarded and registered, and withSource
    // rebuilds it so the converter is kept; any other publisher is guarded whole.
    if((j=delegate.publisherFor(key)) instanceof portal.publishers.ConvertedPublisher)
    {
      final portal.publishers.ConvertedPublisher z;
      return (z = (portal.publishers.ConvertedPublisher)j).withSource(factory.register(new GuardedPublisher(z.getSource(),factory)));
    }
    return factory.register(new GuardedPublisher(j,factory));
  }

  public final portal.publishers.Publisher defaultPublisherFor(final FrameworkNode node,
                                                           final syviza.definition.ObjectDef definition)
  {
    return factory.register(new GuardedPublisher(delegate.defaultPublisherFor(node, definition), factory));
  }

  public final portal.publishers.Publisher mappedPublisherFor(final FrameworkNode node,
                                                              final syviza.definition.ObjectDef definition,
                                                              final EnumRegistry valueType)
  {
    // Goes through defaultPublisherFor, so the underlying publisher is guarded and registered
    // before the enum converter is layered on top.
    return new portal.publishers.ConvertedPublisher(defaultPublisherFor(node, definition),
                                                    new portal.publishers.EnumConverter(valueType));
  }

  public final portal.publishers.ParameterSet tableFor(final TableObjectKey key)
  {
    final portal.publishers.ParameterSet core;
    return factory.register(new TableModelWrapper(core=delegate.tableFor(key),factory));
  }

  public final portal.publishers.BranchingOperator operatorFor(final RequestKey key)
  { return delegate.operatorFor(key); }

  
  public final portal.publishers.Publisher cachedPublisherFor(final CacheKey key)
  {
    return delegate.cachedPublisherFor(key);
  }
  
  public final portal.publishers.Publisher createPublisher(final ModelDescriptor descriptor,
                                                           final wmt.common.framework.ContextId context,
                                                           final boolean flag,
                                                           final ReadOnlyAccessor accessor)
  { return delegate.createPublisher(descriptor,context,flag,accessor); }

  /**
   * Returns the value stored under key while its referent is still reachable; otherwise stores
   * value and returns it. Example: a first call with A stores and returns A, and a later call with
   * B returns A while A is still reachable.
   */
  public final Object getOrStore(final ContextKey key, final Object value)
  {
    final WeakReference reference;
    Object current = null;

    if((reference=(WeakReference)references.get(key))!=null) current = reference.get();
    if(current==null)
    {
      current = value;
      references.put(key,new WeakReference(value));
    }

    return current;
  }

  public final Object getStored(final ContextKey key)
  {
    final WeakReference reference;
    return (reference=(WeakReference)references.get(key))==null?(null):(reference.get());
  }
   
  
  public static ProtocolFactory wrap(final ProtocolFactory factory)
  {
    // Only PublisherCache instances are wrapped; any other factory is returned unchanged.
    return (factory instanceof PublisherCache)?(new WeakRefCache(factory)):(factory);
  }

  public final ProtocolFactory getDelegate()
  { return delegate; }

  public static portal.publishers.Publisher publisherOrEmpty(final ProtocolFactory factory)
  {
    // Exposes the shared CompositeSubscriber of a WeakRefCache; for any other factory,
    // Constant.EMPTY_STRING is returned.
    return (factory instanceof WeakRefCache)?(((WeakRefCache)factory).factory):
                                          (portal.publishers.Constant.EMPTY_STRING);
  }

  public final void refresh(final wmt.common.framework.ContextId context)
  { delegate.refresh(context); }

  public final portal.publishers.ParameterSet linkedTableFor(TableObjectKey key, portal.publishers.Publisher publisher)
  { return delegate.linkedTableFor(key,publisher); }
}
