package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publishes the value of the first of its sources that is bound, so later sources stand in for
 * earlier ones (a constant last gives a default). A value set is written to that source.
 */
public class MergedPublisher implements DescribedTreeNode, Publisher {
    private final Publisher[] sources;
    private final FlagPublisher listeners;

    /** An operand that is not a publisher stands for itself as a value. */
    public MergedPublisher(Operand... sources) {
        this.sources = new Publisher[sources.length];
        for (int i = 0; i < sources.length; i++) {
            this.sources[i] = OperandWrapper.wrapOperand(sources[i]);
        }
        this.listeners = new FlagPublisher(this.sources, new Forward(this));
    }

    private Publisher firstBound() {
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].isBound()) {
                return sources[i];
            }
        }
        return null;
    }

    public Object getValue() {
        Publisher source = firstBound();
        return source == null ? null : source.getValue();
    }

    public boolean setValue(Object value) {
        Publisher source = firstBound();
        return source != null && source.setValue(value);
    }

    public boolean isBound() {
        return firstBound() != null;
    }

    public boolean isReadOnly() {
        Publisher source = firstBound();
        return source == null || source.isReadOnly();
    }

    public Diagnostics getState() {
        if (isBound()) {
            return Diagnostics.EMPTY;
        }
        Diagnostics state = Diagnostics.EMPTY;
        for (int i = 0; i < sources.length; i++) {
            state = state.merge(sources[i].getState());
        }
        return state;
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
        return "MergedPublisher";
    }

    public Object[] getChildren() {
        return (Object[]) sources.clone();
    }

    /** Tells this publisher's listeners that a source changed. */
    private static final class Forward implements Notifiable {
        private final MergedPublisher owner;

        Forward(MergedPublisher owner) {
            this.owner = owner;
        }

        public void run() {
            owner.listeners.flush();
        }
    }
}
