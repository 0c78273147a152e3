package unnamed;

/**
 * Interface for numeric calculations over statistics, rows and an interval.
 */
public interface NumericFunction {
  /**
   * Computes a value from the given inputs.
   * 
   * @param stats statistics to evaluate
   * @param histogram rows to evaluate
   * @param controllable interval to evaluate
   * @return the computed value
   */
  double evaluate(RowValueCalculator stats, RowWindow histogram, Interval controllable);
}
