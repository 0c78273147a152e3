/*
 * Computes a double for a row window at an index and exposes its rate model.
 */
package unnamed;

public interface RowValueCalculator {

    public abstract double calculate(RowWindow rowSource, int i);
    public abstract NumericFunction getRateModel();
}
