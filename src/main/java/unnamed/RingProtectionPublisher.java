/*
 * Evaluates a boolean state for one fixed circuit context through a live operand. The result is
 * null when the operand does not accept the pair manager, and false when the context is not
 * protected. Under ring protection, only one protection side is read, chosen by the configured
 * circuit kind. Under other protection, the states of both sides are ORed. Whenever a needed side
 * yields no publisher, the result is null.
 */
package unnamed;

import portal.config.circuits.CircuitKind;
import portal.publishers.Evaluator;
import portal.publishers.Publisher;
import portal.publishers.LiveOperand;
import wmt.common.framework.ContextId;

final class RingProtectionPublisher implements Evaluator {
    private final ProtectionPairManager circuits;
    private final Scope pathResolver;
    private final ContextId contextId;
    private final CircuitKind side;

    RingProtectionPublisher(ProtectionPairManager circuits, Scope pathResolver,
                            ContextId circuit, CircuitKind side) {
        this.circuits = circuits;
        this.pathResolver = pathResolver;
        contextId = circuit;
        this.side = side;
    }

    /**
     * Narrows the scope to the given circuit, takes that scope's state publisher from the panel,
     * and lets the operand resolve a publisher for the circuit from it; the result may be null.
     */
    private static Publisher resolvePublisher(Scope path, LiveOperand source,
                                              ContextId circuit) {
        return (Publisher)source.resolve(circuit, XpicPanel.getStatePublisher(path.withFramework(circuit)));
    }

    public final Object evaluate(LiveOperand source) {
        if(!source.accepts(circuits)) return null;
        ProtectionInfo pi;
        if((pi = circuits.getProtectionInfo2(contextId)).isProtected2()) {
            Publisher first;
            Publisher second;
            // An aux wayside reads the source protection, an acm wayside reads the destination
            // protection, and any other kind yields false without resolving anything.
            if(pi.getProtectionLevel().isRingProtection()) {
                if(side == CircuitKind.auxWaysideKind) {
                    first = resolvePublisher(pathResolver, source, pi
                                         .getSourceProtection());
                } else if(side == CircuitKind.acmWaysideKind) {
                    first = resolvePublisher(pathResolver, source, pi
                                         .getDestinationProtection());
                } else {
                    return Booleans.of(false);
                }
                if(first == null) return null;
                return (Boolean)first.get();
            }
            first = resolvePublisher(pathResolver, source, pi
                                              .getSourceProtection());
            second = resolvePublisher(pathResolver, source, pi
                                               .getDestinationProtection());
            // Both sides must resolve before either value is read. For example, source false and
            // destination true give true.
            if(first == null || second == null) return null;
            return (Booleans.of(((Boolean)first.get()).booleanValue() ||
                               ((Boolean)second.get())
                               .booleanValue()));
        } else {
            return Booleans.of(false);
        }
    }
}
