/*
 * Hands each listener value of the holder to a FileChecksum visitor, but only when the holder has
 * no owner or the changed state is that owner.
 */
package wmt.common.app;

public class StateNotifier {

    ListenerHolder holder;

    public void onStateChanged(AppState app) {
        // The owner test uses identity, so a distinct but equal AppState does not trigger it.
        if (holder.owner==null || holder.owner==app) {
            holder.listeners.forEachValue(new FileChecksum(this));
        }
    }

    StateNotifier(ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }

    public StateNotifier() {}
}
