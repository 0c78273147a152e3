package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;
import unnamed.IncrementOperation;

/**
 * CompositeOperand implements a Publisher over a FlagPublisher built from its
 * children.
 */
public final class CompositeOperand implements DescribedTreeNode, Publisher {

    final FlagPublisher pipeline;

    static {
        new Object();
    }

    /**
     * Children that are already publishers are used as given; any other operand is wrapped so the
     * flag publisher sees only publishers.
     */
    public CompositeOperand(Operand... children) {
        Publisher[] copy = new Publisher[children.length];
        int i = 0;
        Operand[] go = children;
        for (int j = 0; j < go.length; ++j) {
            Operand k = go[j];
            if (k instanceof Publisher)
                copy[i] = (Publisher)k;
            else
                copy[i] = new OperandWrapper(k);
            ++i;
        }

        this.pipeline = new FlagPublisher(copy, new Predicate(this, copy));
    }

    /** Returns true if its FlagPublisher pipe is bound. */
    public final boolean isBound() {
        return this.pipeline.isBound();
    }
    
    /** Delegates to its FlagPublisher pipe. */
    public final boolean isReadOnly() {
        return this.pipeline.isReadOnly();
    }
    
    /** Returns EMPTY while the FlagPublisher is bound, else its state. */
    public final Diagnostics getState() {
        if (this.pipeline.isBound())
            return Diagnostics.EMPTY;
        return pipeline.getState();
    }
    
    /** Adds the given Notifiable to its FlagPublisher pipe's notify lists. */
    public final void addListener(Notifiable c) {
        this.pipeline.addListener(c);
    }

    /** Removes the given Notifiable from its FlagPublisher pipe's notify lists. */
    public final void removeListener(Notifiable c) {
        this.pipeline.removeListener(c);
    }

    /** Return true if it has registered listeners. */
    public final boolean hasListeners() {
        return pipeline.hasListeners();
    }

    /** Returns whether its FlagPublisher pipe is bound. */
    public final Object getValue() {
        return IncrementOperation.toBoolean(this.pipeline.isBound());
    }

    /** Do not use. Unsupported operation */
    public final boolean setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }

    public final String getDescription() {
        return null;
    }

    public final Object[] getChildren() {
        return this.pipeline.getChildren();
    }

}
