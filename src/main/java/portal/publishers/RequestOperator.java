package portal.publishers;

import unnamed.Notifiable;
import unnamed.ComponentController;
import unnamed.ControllerSource;
import unnamed.RequestCompletionListener;
import unnamed.RequestKey;

/**
 * Sets an object of the terminal on request: each value chosen is sent at once in a set request
 * for the object a request key names. The publisher's value is the last value chosen.
 */
public final class RequestOperator implements BranchingOperator {

    private final RequestKey request;
    private final ControllerSource services;
    private final FlagPublisher last = new FlagPublisher();

    public RequestOperator(final RequestKey request, final ControllerSource services) {
        this.request = request;
        this.services = services;
    }

    /**
     * Sends the value.
     *
     * @param value the value to set.
     * @param onTrue told when the terminal has answered the request.
     * @param onFalse told when the request is dropped before it was answered.
     * @return true: the request was sent.
     */
    public final boolean choose(final Object value, final Notifiable onTrue, final Notifiable onFalse) {
        last.setValue(value);
        final ComponentController queue = services.createBinding(new RequestCompletionListener() {
            public void refresh() {
                onTrue.call();
            }
        });
        queue.attach(request, value, onFalse);
        queue.activate();
        return true;
    }

    public final Object getValue() {
        return last.getValue();
    }

    /** Sends the value; listeners are told when it has been answered or dropped. */
    public final boolean setValue(final Object value) {
        final Notifiable done = new Notifiable() {
            public void update() {
                last.fireChanged();
            }
        };
        return choose(value, done, done);
    }

    public final boolean isBound() {
        return true;
    }

    public final Diagnostics getState() {
        return last.getState();
    }

    public final void addListener(final Notifiable listener) {
        last.addListener(listener);
    }

    public final void removeListener(final Notifiable listener) {
        last.removeListener(listener);
    }

    public final boolean hasListeners() {
        return last.hasListeners();
    }

    public final String toString() {
        return "RequestOperator: " + request;
    }
}
