package portal.publishers;

import unnamed.Notifiable;

/**
 * Publishes the value of a {@link RangeLimit} and refuses values set on it that are past one of
 * its bounds; other values go to the value's publisher. Listeners hear the value and the bounds.
 */
public final class RangeLimitPublisher extends ForwardingPublisher {

    private final RangeLimit limit;

    public RangeLimitPublisher(RangeLimit limit) {
        super(limit.value);
        this.limit = limit;
    }

    public boolean setValue(Object value) {
        return limit.allows(value) && super.setValue(value);
    }

    public void addListener(Notifiable listener) {
        Operand[] operands = limit.getOperands();
        for (int i = 0; i < operands.length; i++) {
            operands[i].addListener(listener);
        }
    }

    public void removeListener(Notifiable listener) {
        Operand[] operands = limit.getOperands();
        for (int i = 0; i < operands.length; i++) {
            operands[i].removeListener(listener);
        }
    }
}
