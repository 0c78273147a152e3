package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.Publisher;

/**
 * A publisher handed out by a {@link WeakRefCache}: it stands for its delegate, and its
 * listeners are kept while the shared {@link CompositeSubscriber} holds it.
 */
final class GuardedPublisher implements DescribedTreeNode, Publisher {
    private final Publisher delegate;
    private final CompositeSubscriber owner;

    GuardedPublisher(Publisher delegate, CompositeSubscriber owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    /** The publisher this one stands for; the key under which the subscriber keeps it. */
    Publisher getDelegate() {
        return delegate;
    }

    public Object getValue() {
        return delegate.getValue();
    }

    public boolean setValue(Object value) {
        return delegate.setValue(value);
    }

    public boolean isBound() {
        return delegate.isBound();
    }

    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    public Diagnostics getState() {
        return delegate.getState();
    }

    public void addListener(Notifiable listener) {
        delegate.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        delegate.removeListener(listener);
    }

    public boolean hasListeners() {
        return delegate.hasListeners();
    }

    public String getDescription() {
        return "GuardedPublisher";
    }

    public Object[] getChildren() {
        return new Object[] { delegate, owner };
    }
}
