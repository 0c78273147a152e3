/*
 * Runs notifiers for one context id against a protection pair manager, then drops that id's
 * pairing. getOperands reports the manager followed by every notifier, in array order, as the
 * operands this runnable depends on. run fetches the protection info for the stored id once. It
 * passes that info's source and destination protection to each notifier in turn, but only when the
 * info reports protected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

public final class ActionRunner implements RunnableOperands {
    private final ProtectionPairManager context;
    private final Notifier[] actions;
    private final wmt.common.framework.ContextId contextId;

    public ActionRunner(final wmt.common.framework.ContextId contextId, final ProtectionPairManager context, final Notifier[] actions) {
        this.contextId = contextId;
        this.context = context;
        this.actions = actions;
    }

    public final Operand[] getOperands() {
        final List list = new ArrayList();
        list.add(this.context);
        list.addAll(Arrays.asList(this.actions));
        return (Operand[]) list.toArray(new Operand[0]);
    }

    public final void run() {
        final ProtectionInfo protectionInfo2;
        if ((protectionInfo2 = this.context.getProtectionInfo2(this.contextId)).isProtected2()) {
            final Notifier[] actions = this.actions;
            int i = 0;
            final int length = actions.length;
            while (i < length) {
                final Notifier notifier;
                (notifier = actions[i]).notifyFour(this.contextId, protectionInfo2.getSourceProtection(), protectionInfo2.getDestinationProtection(), null);
                ++i;
            }
        }
        // Removal sits outside the if, so an unprotected context loses its pairing too.
        this.context.removePairing(this.contextId);
    }
}
