package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publishes the value of one of two publishers, chosen by a condition: the first while the
 * condition is true, the second otherwise. It is unbound while the condition is.
 */
public class ConditionalPublisher implements DescribedTreeNode, Publisher {
    private final Publisher condition;
    private final Publisher ifTrue;
    private final Publisher ifFalse;
    private final FlagPublisher listeners;

    public ConditionalPublisher(Publisher condition, Publisher ifTrue, Publisher ifFalse) {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
        this.listeners = new FlagPublisher(new Dependency[] { condition, ifTrue, ifFalse }, new Forward(this));
    }

    /** The publisher chosen now, or null while the condition is unbound. */
    private Publisher chosen() {
        if (!condition.isBound()) {
            return null;
        }
        return Boolean.TRUE.equals(condition.getValue()) ? ifTrue : ifFalse;
    }

    public Object getValue() {
        Publisher p = chosen();
        return p == null ? null : p.getValue();
    }

    public boolean setValue(Object newValue) {
        Publisher p = chosen();
        return p != null && p.setValue(newValue);
    }

    public boolean isBound() {
        Publisher p = chosen();
        return p != null && p.isBound();
    }

    public boolean isReadOnly() {
        Publisher p = chosen();
        return p == null || p.isReadOnly();
    }

    public Diagnostics getState() {
        Publisher p = chosen();
        return p == null ? condition.getState() : p.getState();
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
        return "ConditionalPublisher";
    }

    public Object[] getChildren() {
        return new Object[] { condition, ifTrue, ifFalse };
    }

    private static final class Forward implements Notifiable {
        private final ConditionalPublisher owner;

        Forward(ConditionalPublisher owner) {
            this.owner = owner;
        }

        public void run() {
            owner.listeners.flush();
        }
    }
}
