package unnamed;

public interface RateCalculator2 {

    public abstract double calculate(RowSource2 rowSource, int i);
    public abstract NumericFunction getRateModel();
}
