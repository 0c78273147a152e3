/*
 * A read-only operation that turns a rate publisher and a bit-rate-type publisher into display
 * text. Both publishers are exposed as operands, and any inverse call throws.
 */
package unnamed;

public final class BandwidthTextOperation
    implements portal.publishers.Operation
{

    private final portal.publishers.Publisher rate;
    private final portal.publishers.Publisher unit;

    public BandwidthTextOperation(portal.publishers.Publisher ecjdecimal, portal.publishers.Publisher ecjbitratetype)
    {
        rate = ecjdecimal;
        unit = ecjbitratetype;
    }

    public final portal.publishers.Operand[] getOperands()
    {
        return (new portal.publishers.Operand[] {
            rate, unit
        });
    }

    public final void inverse(Object obj)
    {
        throw new UnsupportedOperationException();
    }

    public final Object operate()
    {
        // The text is the unit type's countFrames of the rate's integer value, then " Mbps (", the
        // rate itself, and "x)". For example, rate 2 gives "<countFrames(2)> Mbps (2x)".
        return (new StringBuffer()).append(((wmt.common.framework.BitRateType)unit.getValue()).countFrames(((Decimal)rate.getValue()).intValue())).append(" Mbps (").append(rate.getValue()).append("x)").toString();
    }
}
