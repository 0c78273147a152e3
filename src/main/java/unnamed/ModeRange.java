/*
 * Value object holding an ETSI flag with mask and operational modulation types; FACTORY exposes a
 * shared ConnectionInfoConverter as its Transform.
 */
package unnamed;

import syviza.definition.ModulationType;

public final class ModeRange implements Range
{
  private final boolean _isEtsi;
  private final ModulationType _mask;
  private final ModulationType _operational;

  public static Transform FACTORY = new ConnectionInfoConverter();

  public ModeRange(final boolean isEtsi, final ModulationType mask,
                       final ModulationType operational)
  {
    _isEtsi = isEtsi;
    _mask = mask;
    _operational = operational;
  }

  /**
   * Paired with hashCode below, both delegated to ReflectionHelper; change them together to keep
   * equal objects hashing alike.
   */
  public final boolean equals(final Object obj)
  {
    return ReflectionHelper.equalsDeep(this, obj);
  }

  public final int hashCode()
  {
    return ReflectionHelper.hashCode(this);
  }

  /**
   * {@inheritDoc}.
   */
  public final String toString()
  {
    return "isEtsi = " + _isEtsi + ", mask =  ," + _mask +
    " operational = " + _operational;
  }
}
