package portal.publishers;

import unnamed.Notifiable;

/**
 * A publisher paired with what handles it. A handler that is an {@link ExpressionFunction} computes the
 * value from the publisher; any other handler ({@link Notifiable}) is told each time the publisher
 * changes, and the value is the publisher's own.
 */
public final class PairPublisherExpression extends ForwardingPublisher {

    private final Object handler;

    /** The listeners of this expression; the handler listens to the source while there are any. */
    private int listenerCount;

    public PairPublisherExpression(Object handler, Publisher source) {
        super(source);
        this.handler = handler;
    }

    /**
     * The handler is told of the source's changes from the first listener on, not from
     * construction: its owner may still be building what the handler uses.
     */
    public void addListener(Notifiable listener) {
        super.addListener(listener);
        if (!(handler instanceof ExpressionFunction) && listenerCount++ == 0) {
            source.addListener((Notifiable) handler);
        }
    }

    public void removeListener(Notifiable listener) {
        super.removeListener(listener);
        if (!(handler instanceof ExpressionFunction) && listenerCount > 0 && --listenerCount == 0) {
            source.removeListener((Notifiable) handler);
        }
    }

    public Object getValue() {
        if (handler instanceof ExpressionFunction) {
            return source.isBound() ? ((ExpressionFunction) handler).evaluate(new Publisher[] {(Publisher) source}) : null;
        }
        return sourceValue();
    }

    public boolean setValue(Object value) {
        return !(handler instanceof ExpressionFunction) && super.setValue(value);
    }
}
