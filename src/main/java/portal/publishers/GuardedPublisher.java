package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publishes a value while a guard publisher holds true, and a fallback value otherwise (also
 * while the guard is unbound).
 */
public class GuardedPublisher implements DescribedTreeNode, Publisher {
    private final Publisher guard;
    private final Publisher value;
    private final Object fallback;
    private final FlagPublisher listeners;

    public GuardedPublisher(Publisher guard, Publisher value, Object fallback) {
        this.guard = guard;
        this.value = value;
        this.fallback = fallback;
        this.listeners = new FlagPublisher(new Dependency[] { guard, value }, new Forward(this));
    }

    private boolean open() {
        return guard.isBound() && Boolean.TRUE.equals(guard.getValue());
    }

    public Object getValue() {
        return open() ? value.getValue() : fallback;
    }

    /** Writes the value while the guard is open; refused otherwise. */
    public boolean setValue(Object newValue) {
        return open() && value.setValue(newValue);
    }

    public boolean isBound() {
        return open() ? value.isBound() : fallback != null;
    }

    public boolean isReadOnly() {
        return !open() || value.isReadOnly();
    }

    public Diagnostics getState() {
        return open() ? value.getState() : guard.getState();
    }

    public void addListener(Notifiable listener) {
        listeners.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        listeners.removeListener(listener);
    }

    public boolean hasListeners() {
        return listeners.hasListeners();
    }

    public String getDescription() {
        return "GuardedPublisher";
    }

    public Object[] getChildren() {
        return new Object[] { guard, value };
    }

    /** Tells the listeners that the guard or the value changed. */
    private static final class Forward implements Notifiable {
        private final GuardedPublisher owner;

        Forward(GuardedPublisher owner) {
            this.owner = owner;
        }

        public void run() {
            owner.listeners.flush();
        }
    }
}
