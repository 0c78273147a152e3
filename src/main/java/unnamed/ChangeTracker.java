/*
 * Watches a ChannelSet and notifies a ControllerHub when an active channel's state has moved on.
 * Each call does work only while the source is ready; it takes a fresh snapshot of ChannelVersions
 * per active type and compares it with the snapshot kept from the previous ready call. The first
 * ready call only stores a snapshot and never notifies.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ChannelVersions;
import wmt.common.framework.ContextId;

final class ChangeTracker implements Notifiable {

    private final ChannelSet source;
    private Map snapshot;
    private final ControllerHub listener;

    public ChangeTracker(ChannelSet source_, ControllerHub listener_) {
        source = source_;
        listener = listener_;
    }

    public final void call() {
        // Calls made while the source is not ready do nothing and keep the old snapshot.
        if (source.isReady()) {
            Map currentSnapshot = snapshotState(source);
            List types = source.getActiveTypes();
            boolean relevantChange = false;
            if (snapshot != null) {
                Iterator it = types.iterator();
                do {
                    if (!it.hasNext()) break;
                    ContextId type = (ContextId)it.next();
                    if (currentSnapshot.containsKey(type)) {
                        ChannelVersions currentChannel = (ChannelVersions)currentSnapshot.get(type);
                        ChannelVersions lastChannel = (ChannelVersions)snapshot.get(type);
                        // A type counts as changed when its current versions have the primary
                        // enabled and isCompatibleWith the previous entry for that type; the loop
                        // stops at the first such type.
                        boolean channelChanged = currentChannel.isPrimaryEnabled() && currentChannel.isCompatibleWith(lastChannel);
                        if (!channelChanged) continue;
                        relevantChange = true;
                        break;
                    }
                } while (true);
            }
            // The snapshot is replaced on every ready call, whether or not a change was found, so
            // each comparison is made against the immediately preceding ready call.
            snapshot = currentSnapshot;
            if (relevantChange) {
                listener.notifyListeners();
            }
        }
    }

    private static Map snapshotState(ChannelSet source) {
        List<ContextId> types = source.getActiveTypes();
        Map map = new HashMap();
        for (ContextId type : types) {
            // Each entry is a new ChannelVersions built from that type's channel state at the
            // moment of the snapshot.
            ChannelVersions versions = new ChannelVersions(source.getChannelState(type));
            map.put(type, versions);
        }
        return map;
    }

}
