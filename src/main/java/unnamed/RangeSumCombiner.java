package unnamed;

import portal.config.circuits.ContextCombiner;

/**
 * Combines two ranges by adding them together.
 */
final class RangeSumCombiner implements ContextCombiner
{
  public ValueChangeListener2 combine( final ValueChangeListener2 range0, final ValueChangeListener2 range1 )
  {
    return new SumCircuit( range0, range1 );
  }
}
