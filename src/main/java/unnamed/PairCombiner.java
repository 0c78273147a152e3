package unnamed;

import portal.config.circuits.ContextCombiner;

/**
 * Combines two ranges into a {@link Modulo} range.
 */
final class PairCombiner implements ContextCombiner
{
  /**
   * Constructor.
   */
  PairCombiner()
  {
  }

  /**
   * Wraps both ranges unchanged in a new Modulo on every call.
   */
  public final ValueChangeListener2 combine(ValueChangeListener2 xrnge, ValueChangeListener2 yrnge)
  {
    return new Modulo(xrnge, yrnge);
  }
}
