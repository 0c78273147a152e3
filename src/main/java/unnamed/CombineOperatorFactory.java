/*
 * Combines two range listeners into one by wrapping them in a SubtractCircuit, with range0 first.
 */
package unnamed;

import portal.config.circuits.ContextCombiner;

final class CombineOperatorFactory implements ContextCombiner
{
  public ValueChangeListener2 combine( final ValueChangeListener2 range0, final ValueChangeListener2 range1 )
  {
    return new SubtractCircuit( range0, range1 );
  }
}
