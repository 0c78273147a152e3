/*
 * Picks the unit converter for the connectable's bandwidth display. It uses the converter of the
 * connection size found for the connectable in the view model's circuit status, if that size has a
 * non-zero display rate. Otherwise it uses the converter of the CircuitBandwidth held by the
 * fallback publisher. The owner and the operands are unused.
 */
package portal.config.circuits;

import java.util.List;

import portal.publishers.ExpressionFunction;

import unnamed.CircuitViewModel;

final class SizeConverterFunction implements ExpressionFunction
{
    private CircuitConnectable connectable;
    private CircuitViewModel portState;
    private portal.publishers.Publisher converterSource;
    /**
     * Creates a new SizeConverterFunction object.
     *
     * @param connectable
     * @param portState
     * @param converterSource
     */
    SizeConverterFunction(final CrossContextCircuitEditor owner, final CircuitConnectable connectable,
                          final CircuitViewModel portState, final portal.publishers.Publisher converterSource)
    {
        this.connectable = connectable;
        this.portState = portState;
        this.converterSource = converterSource;
    }

    public Object evaluate(final portal.publishers.Publisher[] args)
    {
        final ConnectionSize sizeInfo =
            ConnectionSizes.getSizeFor(connectable,
                                       (List) portState.getCircuitStatus().getValue(), CircuitType.ethernet);

        if (sizeInfo != null && sizeInfo.getDisplaySizeBps() != 0)
            return sizeInfo.getDisplaySizeConverter();
        else
            return ((CircuitBandwidth) converterSource.getValue()).getConverter();
    }
}
