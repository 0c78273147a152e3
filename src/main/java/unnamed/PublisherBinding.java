package unnamed;

import portal.publishers.Operand;
import wmt.common.framework.ContextId;

/**
 * Notifier module that binds publishers: it is bound while all of them are, and its listeners
 * listen to them. A change of the protection pairing makes the device data of the contexts
 * concerned be read again.
 */
public final class PublisherBinding implements Notifier {
    private final Scope scope;
    private final Operand[] operands;

    /**
     * The module's update publisher, driven by {@link StartStopAction} as ExecutionAction drives
     * ReplacementRuleNotifier's.
     */
    final portal.publishers.FlagPublisher dispatcher = new portal.publishers.FlagPublisher();

    private PublisherBinding(Scope scope, Operand[] operands) {
        this.scope = scope;
        this.operands = operands;
    }

    /** Binds the protection pairings of the scope. */
    public static PublisherBinding create(Scope scope) {
        return new PublisherBinding(scope, new Operand[] { ProtectionPairManager.getInstance(scope) });
    }

    public final boolean isBound() {
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isBound()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isStale() {
        return false;
    }

    public final void addListener(Notifiable listener) {
        for (int i = 0; i < operands.length; i++) {
            operands[i].addListener(listener);
        }
    }

    public final void removeListener(Notifiable listener) {
        for (int i = 0; i < operands.length; i++) {
            operands[i].removeListener(listener);
        }
    }

    public final void notifyOne(ContextId removed) {
        refresh(removed);
    }

    public final void notifyThree(ContextId ring, ContextId primary, ContextId secondary) {
        refresh(ring);
        refresh(primary);
        refresh(secondary);
    }

    public final void notifyFour(ContextId protection, ContextId first, ContextId second, ContextId changed) {
        refresh(protection);
        refresh(first);
        refresh(second);
    }

    private void refresh(ContextId context) {
        if (context != null) {
            scope.withFramework(context).refresh();
        }
    }
}
