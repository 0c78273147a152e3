/*
 * Picks the display converter for one circuit end: it uses the Ethernet size found for the end in
 * the current circuit status list, or falls back to the converter of the bandwidth held by the
 * fallback publisher.
 */
package portal.config.circuits;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;

final class ConverterResolver implements ExpressionFunction
{
    private CircuitConnectable connectable;
    private CircuitViewModel connectionSource;
    private Publisher fallbackConverter;

    ConverterResolver(CircuitEditorPanel editor, CircuitConnectable circuitConnectable,
            CircuitViewModel viewModel, Publisher converterSource)
    {
        connectable = circuitConnectable;
        connectionSource = viewModel;
        fallbackConverter = converterSource;
    }

    public final Object resolve(Publisher[] publishers )
    {
        ConnectionSize size = ConnectionSizes.getSizeFor( connectable, (List) connectionSource.getCircuitStatus().getValue(),
                CircuitType.ethernet );

        // No matching size, or a size of 0 bps, both use the fallback rather than the size's own
        // converter.
        if (size == null || size.getDisplaySizeBps()==0)
            return ((CircuitBandwidth) fallbackConverter.getValue()).getConverter();
        return size.getDisplaySizeConverter();
    }

}
