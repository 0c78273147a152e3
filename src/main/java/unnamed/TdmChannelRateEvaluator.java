package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The rate of one TDM channel for the settings panel's capacity bar: the terminal's circuit
 * encoding (a {@link Stamped} rate), read again when the outgoing circuit changes.
 */
final class TdmChannelRateEvaluator implements ExpressionFunction
{
    private final CircuitSettingsWidget panel;
    private final Publisher encoding;
    private final Publisher circuitName;

    TdmChannelRateEvaluator(CircuitSettingsWidget panel, Publisher encoding, Publisher circuitName)
    {
        this.panel = panel;
        this.encoding = encoding;
        this.circuitName = circuitName;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return (Stamped) encoding.getValue();
    }
}
