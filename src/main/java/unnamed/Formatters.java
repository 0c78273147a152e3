package unnamed;

/**
 * Shared formatter instances for utilization and load figures.
 */
public final class Formatters {
    public static final RateCalculator2 UTILIZATION_FORMAT = new UtilizationMetric();
    public static final RateCalculator2 LOAD_FORMAT = new LoadMetricCalculator();
}
