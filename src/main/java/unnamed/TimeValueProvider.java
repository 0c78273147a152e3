/*
 * Returns an item's level divided by 1000, so 5000 gives 5, and a new RangeIntegrator for each
 * rate model request.
 */
package unnamed;

final class TimeValueProvider implements RowValueCalculator {
  TimeValueProvider(SensorModelProvider provider) {
  }

  public final double calculate(RowWindow item, int index) {
    return ((Levelled) item).getLevel() / 1000;
  }

  public final NumericFunction getRateModel() {
    return new RangeIntegrator();
  }
}
