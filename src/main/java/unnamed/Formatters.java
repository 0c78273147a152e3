package unnamed;

/**
 * Shared formatter instances for utilization and load figures.
 */
public final class Formatters {
    /** The receive utilization: the period's counter A per second, as the traffic chart draws it. */
    public static final RowValueCalculator UTILIZATION_FORMAT = new RatioCalculator(RuleRegistry.RULE_A);
    /** The transmit load: the period's counter N per second. */
    public static final RowValueCalculator LOAD_FORMAT = new RatioCalculator(RuleRegistry.RULE_M);
    /** The names PortalComponentFactory uses for the two. */
    public static final RowValueCalculator ADC_FORMAT = UTILIZATION_FORMAT;
    public static final RowValueCalculator SV_FORMAT = LOAD_FORMAT;
}
