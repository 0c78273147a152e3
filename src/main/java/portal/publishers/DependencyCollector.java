package portal.publishers;

import java.util.List;

/**
 * The context in which a {@link LazyPublisher} computes its value: every operand read is added
 * to the list of dependencies that the publisher then listens to, and operands kept under a key
 * stay in the publisher's cache for its next computation.
 */
final class DependencyCollector implements LiveOperand {

    private final LazyPublisher owner;
    private final List dependencies;

    DependencyCollector(LazyPublisher owner, List dependencies) {
        this.owner = owner;
        this.dependencies = dependencies;
    }

    /** Whether a dependency holds a value: an operand is bound, another says it is ready. */
    static boolean isBound(Dependency dependency) {
        return dependency instanceof Operand ? ((Operand) dependency).isBound()
            : ((Boolean) Operand.Names.BOUND.invoke(dependency)).booleanValue();
    }

    private void add(Dependency operand) {
        if (!dependencies.contains(operand)) {
            dependencies.add(operand);
        }
    }

    /** A null operand is what {@link #lookup} answers for one that holds no value yet: not ready. */
    public boolean isReady(Dependency operand) {
        if (operand == null)
            return false;
        add(operand);
        return isBound(operand);
    }

    public Object lookup(Object key, Dependency operand) {
        Dependency kept = (Dependency) owner.cache.get(key);
        if (kept == null) {
            owner.cache.put(key, operand);
            kept = operand;
        }
        add(kept);
        return isBound(kept) ? kept : null;
    }
}
