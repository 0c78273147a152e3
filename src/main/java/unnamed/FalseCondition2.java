package unnamed;

import portal.publishers.Attribute;

/**
 * Attribute that is never set; the panel argument is not kept.
 */
final class FalseCondition2 implements Attribute
{
    FalseCondition2( TributaryPanel tributarypanel )
    {
    }

    public final boolean isSet()
    {
        return false;
    }
}
