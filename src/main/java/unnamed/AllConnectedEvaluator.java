/*
 * Expression function that returns Boolean TRUE only when every given publisher reports available;
 * an empty array yields TRUE.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

public final class AllConnectedEvaluator implements ExpressionFunction
{

  /**
   * Returns whether every publisher is available.
   *
   * @param publishers Publisher[]
   *
   */
  public final Object evaluate(final Publisher[] publishers)
  {
      boolean answer = true;
      int i = 0;
      // Stops at the first unavailable publisher, so later ones are never queried.
      while (answer && i < publishers.length) {
          final Publisher p = publishers[i];
          answer = answer && p.isAvailable();
          ++i;
      }
      return Boolean.valueOf(answer);
  }

}
