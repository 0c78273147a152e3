package unnamed;

/**
 * Decimal scale helpers: exp(magnitude(v) * BASE_LOG) is the power of ten at or below v.
 */
final class ScaleMath
{
    /** The natural logarithm of the base ten. */
    static final double BASE_LOG = Math.log(10.0);

    private ScaleMath()
    {
    }

    /** The decimal exponent of the value, rounded down; 250 gives 2. */
    static double magnitude(double value)
    {
        return Math.floor(Math.log(value) / BASE_LOG);
    }
}
