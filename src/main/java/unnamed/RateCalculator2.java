package unnamed;

public interface RateCalculator2 {

    public abstract double calculate(RowWindow rowSource, int i);
    public abstract NumericFunction getRateModel();
}
