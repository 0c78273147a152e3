package wmt.common.framework;

import unnamed.Scope;

/**
 * Tells whether two components may be paired with a protection type: both must be available and
 * both must offer that type among their possible protection types.
 */
public final class PairingRulesModel extends ModelService implements ServiceMatcher {
    private final Scope scope;

    public PairingRulesModel(NamedStateHolder holder, Scope scope) {
        super(holder);
        this.scope = scope;
    }

    /** The rules need no data from the device, so the model is ready at once. */
    protected final boolean requiresModelCheck() {
        return false;
    }

    public final boolean matches(ConnectionDescriptor source, ConnectionDescriptor destination, ProtectionType type) {
        return source.isAvailable() && destination.isAvailable()
                && offers(source, type) && offers(destination, type);
    }

    private static boolean offers(ConnectionDescriptor descriptor, ProtectionType type) {
        ProtectionType[] types = descriptor.getPossibleProtectionTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return true;
            }
        }
        return false;
    }
}
