package portal.publishers;

import java.util.List;

/**
 * The context in which a {@link LazyPublisher} computes its value: every operand read is added
 * to the list of dependencies that the publisher then listens to, and operands kept under a key
 * stay in the publisher's cache for its next computation.
 */
final class DependencyCollector implements EvalContext, LiveOperand {

    private final LazyPublisher owner;
    private final List dependencies;

    DependencyCollector(LazyPublisher owner, List dependencies) {
        this.owner = owner;
        this.dependencies = dependencies;
    }

    private void add(Operand operand) {
        if (!dependencies.contains(operand)) {
            dependencies.add(operand);
        }
    }

    public boolean isReady(Operand operand) {
        add(operand);
        return operand.isBound();
    }

    public Object lookup(Object key, Operand operand) {
        Operand kept = (Operand) owner.cache.get(key);
        if (kept == null) {
            owner.cache.put(key, operand);
            kept = operand;
        }
        add(kept);
        return kept.isBound() ? kept : null;
    }

    public boolean contains(Operand operand) { return isReady(operand); }

    public boolean isResolved(Operand operand) { return isReady(operand); }

    public boolean accepts(Operand operand) { return isReady(operand); }

    public boolean matches(Operand operand) { return isReady(operand); }

    public Object resolve(Object key, Operand operand) { return lookup(key, operand); }

    public Object cache(Object key, Operand operand) { return lookup(key, operand); }

    public Object get(Object key, Operand operand) { return lookup(key, operand); }
}
