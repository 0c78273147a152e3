package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The channel set read the other way round: each module level (the slot's secondary alarm set)
 * mapped to the slot contexts of that level, in slot order.
 */
final class InvertingPublisher implements TwoWayOperation {
    private final ChannelSet channels;

    /** The scope is not kept: the channel set is already the scope's. */
    InvertingPublisher(Scope scope, ChannelSet channels) {
        this.channels = channels;
    }

    public final Object operate() {
        Map levels = new HashMap();
        for (Iterator i = channels.getActiveTypes().iterator(); i.hasNext();) {
            ContextId context = (ContextId) i.next();
            ModuleType level = channels.getChannelState(context).getSecondaryAlarmSet();
            List contexts = (List) levels.get(level);
            if (contexts == null) {
                contexts = new ArrayList();
                levels.put(level, contexts);
            }
            contexts.add(context);
        }
        return levels;
    }

    /** The map is derived from the channel set only; it cannot be written back. */
    public final void inverse(Object value) {
    }

    public final Operand[] getOperands() {
        return new Operand[] { channels };
    }
}
