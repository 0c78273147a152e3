package portal.publishers;

import unnamed.Callback2;

/**
 * A publisher paired with what handles it. A handler that is an {@link Evaluator2} computes the
 * value from the publisher; any other handler ({@link Callback2}) is told each time the publisher
 * changes, and the value is the publisher's own.
 */
public final class PairPublisherExpression extends ForwardingPublisher {

    private final Object handler;

    public PairPublisherExpression(Object handler, Publisher source) {
        super(source);
        this.handler = handler;
        if (!(handler instanceof Evaluator2)) {
            source.addListener((Callback2) handler);
        }
    }

    public Object getValue() {
        if (handler instanceof Evaluator2) {
            return source.isBound() ? ((Evaluator2) handler).evaluate(new Publisher[] {(Publisher) source}) : null;
        }
        return sourceValue();
    }

    public boolean setValue(Object value) {
        return !(handler instanceof Evaluator2) && super.setValue(value);
    }
}
