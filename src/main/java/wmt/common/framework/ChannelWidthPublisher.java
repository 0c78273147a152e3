package wmt.common.framework;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Gives the value of the indoor unit's publisher when it has one, else the outdoor unit's.
 */
final class ChannelWidthPublisher implements ExpressionFunction {
    private final Publisher odu;
    private final Publisher idu;

    ChannelWidthPublisher(Publisher odu, Publisher idu) {
        this.odu = odu;
        this.idu = idu;
    }

    public final Object evaluate(Publisher[] operands) {
        return idu.getValue() != null ? idu.getValue() : odu.getValue();
    }
}
