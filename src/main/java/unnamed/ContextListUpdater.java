/*
 * Builds an ordered list of context identifiers from the paired slots under a root context and
 * pushes it into the target only when it differs from what the target already holds. Each slot
 * whose primary alarm set reports RAC also contributes its toOdu() form, split into FIRST and
 * SECOND variants when the set is RAC_SPE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.PortSide;

/**
 * rebuilds the list of contexts and republishes it to the target when it changes.
 */
final class ContextListUpdater implements Task {
    private ProtectionPairManager contextSource;
    private ContextId rootContext;
    private ChannelSet resolver;
    private Scope listFactory;
    private ContextListTarget target;

    ContextListUpdater(ContextListTarget target, ProtectionPairManager contextSource, ContextId rootContext, ChannelSet resolver, Scope listFactory) {
        this.target = target;
        this.contextSource = contextSource;
        this.rootContext = rootContext;
        this.resolver = resolver;
        this.listFactory = listFactory;
    }

    /**
     * The root context goes first when it is a terminal or IDU, then each paired slot followed by
     * its derived contexts; List.equals below is order-sensitive, so a change of order alone also
     * republishes.
     */
    public final void update() {
        List list = new ArrayList();

        List contextList = PairedSlotLookup.collectPairedSlots(contextSource, rootContext);
        if (rootContext.isTerminalOrIdu()) {
            list.add(rootContext);
        }
        for (Iterator i = contextList.iterator(); i.hasNext();) {
            ContextId context = (ContextId) i.next();
            DeviceStatusView channelStatus = resolver.getChannelState(context);
            list.add(context);
            // Example: slot A whose set is RAC_SPE and slot B whose set is not RAC give [A,
            // A.toOdu() FIRST, A.toOdu() SECOND, B]; a RAC slot of any other type adds a single
            // A.toOdu().
            if (channelStatus.getPrimaryAlarmSet().isRac()) {
                if (channelStatus.getPrimaryAlarmSet() == ModuleType.RAC_SPE) {
                    list.add(context.toOdu().withVariant(PortSide.FIRST));
                    list.add(context.toOdu().withVariant(PortSide.SECOND));
                } else {
                    list.add(context.toOdu());
                }
            }
        }

        // An equal list skips rebuilding the publisher and notifying the sink; contexts is
        // refilled in place before the new publisher is built from the list and handed to the
        // sink.
        if (!target.contexts.equals(list)) {
            target.contexts.clear();
            target.contexts.addAll(list);
            target.publisher = ContextListTarget.create(listFactory, list);
            target.sink.update(target.publisher, target.rootContext, target.resolver);
        }
    }
}
