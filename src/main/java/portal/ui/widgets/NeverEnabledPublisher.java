/*
 * FlagPublisher variant whose isEmpty always answers false; the constructor's field argument is
 * not used.
 */
package portal.ui.widgets;

import portal.publishers.FlagPublisher;

final class NeverEnabledPublisher extends FlagPublisher
{

    public final boolean isEmpty()
    {
        return false;
    }

    NeverEnabledPublisher(DecimalRangeField decimalRangeField)
    {
    }
}
