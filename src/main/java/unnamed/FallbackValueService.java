package unnamed;

/**
 * Provides either the indirected value or a fall-back value depending on whether the value is 
 * available.
 */

public final class FallbackValueService extends ModelService
{
  private final portal.publishers.Publisher source;
  private final Object fallback;

  /**
   * Creates an instance watching the value available in <code>source</code>.
   */
  public FallbackValueService(wmt.common.framework.NamedStateHolder owner, wmt.common.framework.AlarmAvailabilityComponent alarmAvailable, portal.publishers.Publisher source, Object fallback)
  {
    super(owner, alarmAvailable);
    this.source = source;
    this.fallback = fallback;
    // Registering the source lets this service follow its changes.
    addSource(source);
  }

  public final Object getValue()
  {
    // The fallback is used only while the source has no value; it may be null.
    if (source.hasValue()) {
      return source.getValue();
    }
    return fallback;
  }
}
