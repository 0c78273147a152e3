package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Builds the device's protection trees: each protected pair of contexts hangs under a node of
 * its protection context, which takes the place of the first of the pair; pairings of
 * protection contexts nest the same way. The result lists the top {@link FrameworkNode}s in the
 * order of the device's contexts.
 */
final class ProtectionTreeCollector implements ExpressionFunction
{
    private final Publisher pairings;
    private final Publisher contexts;

    /**
     * @param pairings      The pairings ({@link ProtectionInfo}s by protection context).
     * @param contexts      The device's contexts (context ids or component descriptors).
     */
    ProtectionTreeCollector(ServiceBinder owner, Publisher pairings, Publisher contexts)
    {
        this.pairings = pairings;
        this.contexts = contexts;
    }

    public final Object evaluate(Publisher[] operands)
    {
        // Top nodes by context, in device order.
        Map top = new LinkedHashMap();
        for (Iterator i = ((List) contexts.getValue()).iterator(); i.hasNext();) {
            Object item = i.next();
            ContextId id = item instanceof ComponentDescriptor ? ((ComponentDescriptor) item).getContextId() : (ContextId) item;
            top.put(id, new FrameworkNode(id));
        }
        List pending = new ArrayList(((Map) pairings.getValue()).values());
        boolean placed = true;
        // A pairing is placed once both its contexts are top nodes, so nested pairings follow.
        while (placed && !pending.isEmpty()) {
            placed = false;
            for (Iterator i = pending.iterator(); i.hasNext();) {
                ProtectionInfo info = (ProtectionInfo) i.next();
                if (!info.isProtected2()) {
                    i.remove();
                    continue;
                }
                ContextId source = info.getSourceProtection();
                ContextId destination = info.getDestinationProtection();
                if (!top.containsKey(source) || !top.containsKey(destination)) {
                    continue;
                }
                FrameworkNode node = new FrameworkNode(info.getContext(), new FrameworkNode[] {
                    (FrameworkNode) top.get(source), (FrameworkNode) top.get(destination)});
                Map next = new LinkedHashMap();
                for (Iterator j = top.entrySet().iterator(); j.hasNext();) {
                    Map.Entry entry = (Map.Entry) j.next();
                    if (entry.getKey().equals(source)) {
                        next.put(info.getContext(), node);
                    } else if (!entry.getKey().equals(destination)) {
                        next.put(entry.getKey(), entry.getValue());
                    }
                }
                top = next;
                i.remove();
                placed = true;
            }
        }
        return new ArrayList(top.values());
    }
}
