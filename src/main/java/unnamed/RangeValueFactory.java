package unnamed;

import java.math.BigDecimal;

/**
 * Power ranges: the bounds the device gives in tenths, and a range publisher for a link.
 */
final class RangeValueFactory
{
    private RangeValueFactory()
    {
    }

    /**
     * A device value in tenths as a value with one decimal place, e.g. -257 gives -25.7. A value
     * finer than a tenth is rounded into the range: a lower bound up, an upper bound down.
     */
    static BigDecimal toDecimal(Decimal value, boolean lower)
    {
        return value.bigDecimalValue().divide(BigDecimal.TEN, 1, lower ? BigDecimal.ROUND_CEILING : BigDecimal.ROUND_FLOOR);
    }

    /** A new publisher of the power range of the scope's link. */
    static portal.publishers.Publisher createRangePublisher(Scope scope)
    {
        return TxPowerPublishers.createRange(scope, new RadioModulationHub(scope));
    }
}
