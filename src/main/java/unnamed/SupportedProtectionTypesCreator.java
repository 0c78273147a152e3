package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import wmt.common.framework.ProtectionType;

/**
 * Gives a module's fixed list of supported protection types (none by default).
 */
final class SupportedProtectionTypesCreator implements OperationCreator {
    private final ProtectionType[] types;

    SupportedProtectionTypesCreator(ProtectionType... types) {
        this.types = types;
    }

    /** An operation whose value is the list of protection types, each one choosable; it takes no writes. */
    public final TwoWayOperation create(Scope scope) {
        return new TwoWayOperation() {
            public Object operate() {
                return ToggleableType.asList(types);
            }

            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[0];
            }
        };
    }
}
