/*
 * Mirrors a supplier's value into a FlagPublisher cache. The constructor registers a model-change
 * listener, then fills the cache; refresh copies the supplier value while the model is valid and
 * clears the cache otherwise. Reads and listener registration go to the cache.
 */
package unnamed;

/**
 * A read-only Publisher whose value is taken from a supplier while the model is valid.
 */
public final class ModelBackedPublisher implements portal.publishers.Publisher
{
  private portal.publishers.FlagPublisher holder = new portal.publishers.FlagPublisher();

  private final wmt.common.framework.NamedModel model;
  private final ModelValueSupplier valueSource;

  public ModelBackedPublisher(final wmt.common.framework.NamedModel model, final ModelValueSupplier valueSource)
  {
    this.model = model;
    this.valueSource = valueSource;
    model.addModelChangeListener(new ModelBackedPublisherRefresher(this));

    // initialize our "cache"
    refresh();
  }

  /**
   * Called by the constructor and by the ModelBackedPublisherRefresher registered there.
   */
  final void refresh()
  {
    if(model.isModelValid()) holder.setValue(valueSource.getValue());
    else holder.clear();
  }

  public final Object getValue()
  { return holder.getValue(); }

  public final boolean hasValue()
  { return holder.hasValue(); }

  /**
   * Writes are always rejected; the value changes only through refresh.
   */
  public final boolean setValue(final Object object)
  { throw(new UnsupportedOperationException()); }

  public final boolean isEditable()
  { return false; }

  public final portal.publishers.Diagnostics getDiagnostics()
  { return portal.publishers.Diagnostics.EMPTY; }

  /**
   * Listeners attach to the cache holder, so they are tied to the value that refresh writes.
   */
  public final void addListener(final Notifiable ev)
  { holder.addListener(ev); }

  public final void removeListener(final Notifiable ev)
  { holder.removeListener(ev); }

  public final boolean isPending()
  { return holder.isPending(); }
}
