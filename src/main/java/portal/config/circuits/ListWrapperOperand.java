/*
 * Adapts a two-way operation to one-element lists. operate wraps the delegate's ConnectionSizes in
 * a single-entry list, and inverse hands the list's first entry back, so a value s comes out as
 * [s] and [s] goes back as s. The selector argument is not kept.
 */
package portal.config.circuits;

import java.util.Arrays;
import java.util.List;

final class ListWrapperOperand implements portal.publishers.TwoWayOperation
{
    private portal.publishers.TwoWayOperation delegate;

    ListWrapperOperand(final ToListWrapper selector, final portal.publishers.TwoWayOperation delegate)
    {
        this.delegate = delegate;
    }

    public portal.publishers.Operand[] getOperands()
    {
        return delegate.getOperands();
    }

    public void inverse(final Object value)
    {
        delegate.inverse(((List) value).get(0));
    }

    public Object operate()
    {
        return Arrays.asList(new ConnectionSizes[] { (ConnectionSizes) delegate.operate() });
    }
}
