/*
 * On run, passes a new ActionInvoker to forEachValue of the listener owner's fcListeners.
 */
package wmt.common.framework;

import unnamed.ActionInvoker;

final class ActionTask implements Runnable {
    private AddressEventListener context;

    ActionTask(AddressEventListener listener) {
        context = listener;
    }

    public final void run() {
        context.owner.fcListeners.forEachValue(new ActionInvoker());
    }
}
