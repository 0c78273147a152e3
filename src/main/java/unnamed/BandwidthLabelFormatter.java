package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The rate text of a channel: its rate limit in Mbps while the rate mode limits it (a non-zero
 * mode), empty otherwise or while either value is unknown.
 */
final class BandwidthLabelFormatter implements ExpressionFunction {
    private final Publisher rateMode;
    private final Publisher rateLimit;

    BandwidthLabelFormatter(EthernetPanel panel, Publisher rateMode, Publisher rateLimit) {
        this.rateMode = rateMode;
        this.rateLimit = rateLimit;
    }

    public final Object evaluate(Publisher[] operands) {
        if (!this.rateMode.isValid() || !this.rateLimit.isValid()) {
            return "";
        }
        Object mode = this.rateMode.getValue();
        boolean limited = mode instanceof Boolean ? ((Boolean) mode).booleanValue() : mode instanceof Decimal && ((Decimal) mode).intValue() != 0;
        return limited ? this.rateLimit.getValue() + " Mbps" : "";
    }
}
