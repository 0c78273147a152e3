package unnamed;

import portal.config.circuits.ContextCombiner;

/**
 * Combines two ranges by subtracting the second from the first.
 */
final class CombineOperatorFactory implements ContextCombiner
{
  public Range combine( final Range range0, final Range range1 )
  {
    return new SubtractCircuit( range0, range1 );
  }
}
