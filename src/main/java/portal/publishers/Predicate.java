package portal.publishers;

import unnamed.Notifiable;

/**
 * Keeps a composite operand's pipeline bound (to true) exactly while all its children are bound.
 */
final class Predicate implements Notifiable {
    private final CompositeOperand owner;
    private final Publisher[] children;

    Predicate(CompositeOperand owner, Publisher[] children) {
        this.owner = owner;
        this.children = children;
    }

    public void run() {
        for (int i = 0; i < children.length; i++) {
            if (!children[i].isBound()) {
                owner.pipeline.reset();
                return;
            }
        }
        owner.pipeline.setValue(Boolean.TRUE);
    }
}
