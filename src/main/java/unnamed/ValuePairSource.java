package unnamed;

/**
 * Gives the current values of a pair of numeric settings.
 */
interface ValuePairSource
{
    Decimal getFirstValue();

    Decimal getSecondValue();
}
