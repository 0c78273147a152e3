/*
 * Builds event OIDs for indexed tributaries under one prefix, with the count set to 32. Each
 * getter turns the zero-based index into a one-based OID element. The events sit under three
 * subtrees: .3.1.1.n.k, .4.1.n.k and .4.2.n.2.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class SensorOidFactory extends AbstractTributaryBinder {
  private final String prefix;
  private final boolean enabled;

  public SensorOidFactory(
    String name,
    EventBindingSource binding,
    wmt.common.sensormodels.AlarmStatusModel listener,
    String prefix,
    boolean enabled,
    wmt.common.framework.NamedStateHolder state)
  {
    super(name, binding, listener, state);
    this.prefix = prefix;
    this.enabled = enabled;
    setCount(32);
  }

  protected final EventOID getPrimaryEvent(int index) {
    // For prefix P and index 0 this gives P.3.1.1.1.1. The secondary, tertiary and PRBS events
    // differ only in the last element.
    return new EventOID(prefix + ".3.1.1." + (index+1) + ".1");
  }

  protected final EventOID getSecondaryEvent(int index) {
    return new EventOID(prefix + ".3.1.1." + (index+1) + ".2");
  }

  protected final EventOID getTertiaryEvent(int index) {
    return new EventOID(prefix + ".3.1.1." + (index+1) + ".3");
  }

  protected final EventOID getLineEvent(int index) {
    // For prefix P and index 4 this gives P.4.1.5.1. The fail event uses .3 in the same place.
    return new EventOID(prefix + ".4.1." + (index+1) + ".1");
  }

  protected final EventOID getFailEvent(int index) {
    return new EventOID(prefix + ".4.1." + (index+1) + ".3");
  }

  protected final EventOID getRadioEvent(int index) {
    return new EventOID(prefix + ".4.2." + (index+1) + ".2");
  }

  protected final EventOID getPrbsEvent(int index) {
    return new EventOID(prefix + ".3.1.1." + (index+1) + ".4");
  }

  /**
   * When the factory is built disabled, there is no fallback event and the method returns null.
   * When enabled, index 2 gives P.4.1.3.2.
   */
  protected final EventOID getFallbackEvent(int index) {
    if (!enabled)
      return null;

    return new EventOID(prefix + ".4.1." + (index+1) + ".2");
  }
}
